/*
 * Pairs an ActivityResultRegistry with an ActivityResultContract in one object whose two final
 * fields are set only by the constructor.
 */
package activityresult;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public final class ResultHolder {
    public final ActivityResultRegistry registry;
    public final ActivityResultContract contract;

    public ResultHolder( ActivityResultRegistry registry,  ActivityResultContract contract) {
        super();
        this.registry = registry;
        this.contract = contract;
    }
}
