/*
 * Checks that the shared and default random factories yield varying values, and that each source
 * hands every thread its own Random instance.
 */
package random;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomSourceTest {

    @Test
    public void sharedAndDefaultFactoriesGiveValues() {
        assertTrue(RandomFactory.SHARED instanceof ThreadLocalRandomSource);
        Set<Integer> values = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            values.add(RandomFactory.SHARED.getValue());
            values.add(RandomFactory.DEFAULT.getValue());
        }
        // Sixteen draws that are all equal would mean a constant source; a single repeat does not
        // fail the test.
        assertTrue(values.size() > 1);
    }

    @Test
    public void eachThreadHasItsOwnRandom() throws Exception {
        StoredRandomSource stored = new StoredRandomSource();
        Random mine = stored.getRandom();
        assertSame(mine, stored.getRandom());
        // supplyAsync runs on a common-pool thread, which must get a different instance from the
        // calling thread.
        assertNotSame(mine, CompletableFuture.supplyAsync(stored::getRandom).get());

        ThreadLocalRandomSource threadLocalSource = new ThreadLocalRandomSource();
        assertSame(ThreadLocalRandom.current(), threadLocalSource.getRandom());
        // The comparison runs inside the other thread, so it checks that thread's own
        // ThreadLocalRandom.
        assertTrue(CompletableFuture.supplyAsync(() -> threadLocalSource.getRandom() == ThreadLocalRandom.current()).get());
    }
}
