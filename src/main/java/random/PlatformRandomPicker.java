/*
 * A singleton whose pick builds a new ThreadLocalRandomSource on every call, with no check of the
 * running platform.
 */
package random;

/**
 * Picks the platform's RandomFactory.
 */
public final class PlatformRandomPicker {

    public static final PlatformRandomPicker INSTANCE = new PlatformRandomPicker();

    public final RandomFactory pick() {
        // Every platform the app runs on (API 21 and up, per the manifest) has ThreadLocalRandom.
        return new ThreadLocalRandomSource();
    }
}
