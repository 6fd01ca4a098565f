package V0;

import evtavia.EvtaViaSource;

import random.RandomFactory;

/**
 * Picks the platform's RandomFactory.
 */
public final class b_2 {

    public static final b_2 a = new b_2();

    public final RandomFactory a() {
        // Every platform the app runs on (API 21 and up, per the manifest) has ThreadLocalRandom.
        return new EvtaViaSource();
    }
}
