/*
 * Leaves the choice of generator to subclasses and fetches it anew on every getValue, returning
 * its nextInt over the whole int range, negatives included.
 */
package random;

import java.util.Random;

/**
 * A RandomFactory whose values come from the java.util.Random that getRandom gives.
 */
public abstract class RandomSource extends RandomFactory {

    public abstract Random getRandom();

    @Override
    public int getValue() {
        return getRandom().nextInt();
    }
}
