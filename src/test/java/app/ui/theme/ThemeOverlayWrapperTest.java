/*
 * Checks ThemeOverlayWrapper.wrapWithThemeOverlay. An attribute set naming a materialThemeOverlay
 * gets the context wrapped in that overlay, with any android:theme or app theme from the same set
 * laid on top. A set without the overlay leaves the context as given. colorBackground is read
 * through the resulting theme to tell the dark and light overlays apart.
 */
package app.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayWrapperTest {

    private static final int OVERLAY = com.google.android.material.R.attr.materialThemeOverlay;

    private static int colorBackground(Context context) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows references, so data holds the final color rather than a
        // reference id.
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    /**
     * Always names the dark overlay; a null theme argument leaves that attribute out of the set.
     */
    private static Context wrap(Context context, String androidTheme, String appTheme) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet()
                .addAttribute(OVERLAY, "@style/ThemeOverlay.AppCompat.Dark");
        if (androidTheme != null) {
            builder.addAttribute(android.R.attr.theme, androidTheme);
        }
        if (appTheme != null) {
            builder.addAttribute(R.attr.theme, appTheme);
        }
        return ThemeOverlayWrapper.wrapWithThemeOverlay(context, builder.build(), 0, 0);
    }

    @Test
    public void wrapsOnceInTheOverlayWithTheThemeOnTop() {
        Context base = RuntimeEnvironment.getApplication();
        int dark = colorBackground(new ContextThemeWrapper(base, R.style.ThemeOverlay_AppCompat_Dark));
        int light = colorBackground(new ContextThemeWrapper(base, R.style.ThemeOverlay_AppCompat_Light));

        Context overlaid = wrap(base, null, null);
        assertEquals(R.style.ThemeOverlay_AppCompat_Dark, ((ContextThemeWrapper) overlaid).getThemeResId());
        assertEquals(dark, colorBackground(overlaid));
        // A context that is already the result of wrapping comes back as the same instance, so
        // wrapping twice does not stack wrappers.
        assertSame(overlaid, wrap(overlaid, null, null));

        // An app theme on top overrides the dark overlay. With both themes set, the android:theme
        // one wins: Light over the app theme's Dark.
        assertEquals(light, colorBackground(wrap(base, null, "@style/ThemeOverlay.AppCompat.Light")));
        assertEquals(light, colorBackground(wrap(base, "@style/ThemeOverlay.AppCompat.Light",
                "@style/ThemeOverlay.AppCompat.Dark")));
    }

    @Test
    public void leavesTheContextAloneWithoutAnOverlay() {
        Context base = RuntimeEnvironment.getApplication();
        AttributeSet none = Robolectric.buildAttributeSet().build();
        assertSame(base, ThemeOverlayWrapper.wrapWithThemeOverlay(base, none, 0, 0));
    }
}
