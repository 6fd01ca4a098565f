/*
 * An abstract int source with two static instances: DEFAULT, and SHARED, chosen by
 * PlatformRandomPicker when the class loads.
 */
package random;

public abstract class RandomFactory {

    abstract public int getValue();

    public static final RandomDefault DEFAULT = new RandomDefault();

    public static final RandomFactory SHARED=PlatformRandomPicker.INSTANCE.pick();
}
