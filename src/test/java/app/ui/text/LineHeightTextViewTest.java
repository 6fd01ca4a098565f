/*
 * Checks how LineHeightTextView takes line height from text appearances, and its static helper
 * resolveDimensionPixelSize. Views are built inside a theme wrapper, so the theme under test
 * decides whether an appearance's line height applies. lineHeightAfter applies one appearance and
 * reads back the result.
 */
package app.ui.text;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {

    private static LineHeightTextView view(int theme) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
        return new LineHeightTextView(context, null, 0);
    }

    private static int lineHeightAfter(int theme, int appearance) {
        LineHeightTextView view = view(theme);
        view.setTextAppearance(view.getContext(), appearance);
        return view.getLineHeight();
    }

    @Test
    public void takesTheLineHeightOfTheAppearanceWhenTheThemeAllows() {
        int expected = RuntimeEnvironment.getApplication().getResources()
                .getDimensionPixelSize(R.dimen.material_text_view_test_line_height);
        // Line height before any appearance is applied, used as the expected value in the cases
        // where the appearance must not change it.
        int unchanged = view(R.style.TestThemeWithLineHeight).getLineHeight();

        // Line height set directly in the appearance, or through a theme attribute, is taken.
        // Under the disabled theme, or with an appearance that has none, the baseline stays.
        assertEquals(expected, lineHeightAfter(R.style.TestThemeWithLineHeight, R.style.TestStyleWithLineHeight));
        assertEquals(expected, lineHeightAfter(R.style.TestThemeWithLineHeight,
                R.style.TestStyleWithThemeLineHeightAttribute));
        assertEquals(unchanged, lineHeightAfter(R.style.TestThemeWithLineHeightDisabled,
                R.style.TestStyleWithLineHeight));
        assertEquals(unchanged, lineHeightAfter(R.style.TestThemeWithLineHeight, R.style.TestStyleWithoutLineHeight));
    }

    @Test
    public void resolveDimensionPixelSizePrefersTheEarlierIndex() {
        Context context = RuntimeEnvironment.getApplication();
        // Both attributes carry values, textSize 20px and lineHeight 10px, so the array holds
        // something at index 0 and at index 1.
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textSize, "20px")
                .addAttribute(android.R.attr.lineHeight, "10px")
                .build();
        TypedArray both = context.obtainStyledAttributes(set,
                new int[] {android.R.attr.textSize, android.R.attr.lineHeight});
        // With both present the first index wins: (0, 1) gives 20 and (1, 0) gives 10, since px
        // values come through as the same number of pixels.
        int first = LineHeightTextView.resolveDimensionPixelSize(context, both, 0, 1);
        int second = LineHeightTextView.resolveDimensionPixelSize(context, both, 1, 0);
        both.recycle();
        assertEquals(20, first);
        assertEquals(10, second);
    }
}
