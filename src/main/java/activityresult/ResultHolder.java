package activityresult;

import U0.g_2;

import b0.z_2;

public final class ResultHolder {
    public final z_2 registry;
    public final g_2 contract;

    /**
     * Holds the registry and contract exactly as given, without checks.
     */
    public ResultHolder( z_2 registry,  g_2 contract) {
        super();
        this.registry = registry;
        this.contract = contract;
    }
}
