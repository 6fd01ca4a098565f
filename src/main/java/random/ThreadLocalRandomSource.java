/*
 * Supplies RandomSource with the calling thread's ThreadLocalRandom, fetched again on each
 * getRandom call, so every getValue draws from whichever thread calls it.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {
    @Override
    public final Random getRandom() {
        // Returns the calling thread's generator; it must not be shared across threads.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // Kotlin runtime null check on the platform call's result; ThreadLocalRandom extends
        // Random, so it is returned as is.
        Intrinsics.checkNotNullExpressionValue(random, "current()");
        return random;
    }
}
