/*
 * ThreadLocal calls initialValue the first time a thread reads it, so each thread gets one
 * default-seeded Random that its later reads reuse.
 */
package random;

import java.util.Random;

/**
 * Gives each thread its own new java.util.Random.
 */
public final class RandomThreadLocal extends ThreadLocal<Random> {

    @Override
    protected final Random initialValue() {
        return new Random();
    }
}
