package evtavia;

import a1.d;

import random.RandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class EvtaViaSource extends RandomSource {
    @Override
    public final Random getRandom() {
        // Returns the calling thread's generator; it must not be shared across threads.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        d.d(random, "current()");
        return random;
    }
}
