/*
 * Forwards each getValue to RandomFactory.SHARED, so it holds no generator of its own.
 */
package random;

/**
 * The default factory: hands each call on to the shared, platform-picked one.
 */
public final class RandomDefault extends RandomFactory {

    @Override
    public final int getValue() {
        return RandomFactory.SHARED.getValue();
    }
}
