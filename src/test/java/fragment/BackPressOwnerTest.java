/*
 * Checks that back presses run pushed entries newest first, each one used once, and fall to the
 * constructor action once the stack is empty; also checks that FragmentStateException keeps its
 * fragment and message and rejects a null fragment.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackPressOwnerTest {

    @Test
    public void backGoesToTheTopEntryElseToTheFallback() {
        List<String> handled = new ArrayList<>();
        BackPressOwner owner = new BackPressOwner(() -> handled.add("fallback"));
        // Nothing is pushed yet, so this press can only reach the fallback.
        owner.backCallback.handleOnBackPressed();

        owner.backStack.push(() -> handled.add("first"));
        owner.backStack.push(() -> handled.add("top"));
        // Three presses against two entries: top, then first, then the stack is empty again.
        owner.backCallback.handleOnBackPressed();
        owner.backCallback.handleOnBackPressed();
        owner.backCallback.handleOnBackPressed();
        // The final fallback shows entries are removed after handling, not just read.
        assertEquals(Arrays.asList("fallback", "top", "first", "fallback"), handled);
    }

    @Test
    public void stateExceptionCarriesItsFragmentAndRefusesNull() {
        Fragment fragment = new Fragment();
        FragmentStateException e = new FragmentStateException(fragment, "not attached");
        assertSame(fragment, e.fragment);
        assertEquals("not attached", e.getMessage());

        NullPointerException refused = assertThrows(NullPointerException.class,
                () -> new FragmentStateException(null, "none"));
        // The refusal happens at construction, and its message names the fragment argument.
        assertTrue(refused.getMessage().contains("fragment"));
    }
}
