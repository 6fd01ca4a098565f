package V0;

import android.os.Build;

import evtavia.EvtaViaSource;

import random.RandomFactory;
import random.StoredRandomSource;

/**
 * Picks the platform's RandomFactory.
 */
public final class b_2 {

    public static final b_2 a = new b_2();

    public final RandomFactory a() {
        // ThreadLocalRandom came with API 21; older platforms keep a Random per thread.
        if (Build.VERSION.SDK_INT >= 21) {
            return new EvtaViaSource();
        }
        return new StoredRandomSource();
    }
}
