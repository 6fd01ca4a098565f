package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Wrap a base context with a theme overlay set on a view.
 */
public abstract class ThemeOverlayWrapper {

    /** The android:theme attribute and the app's theme attribute. */
    public static final int[] themeAttrs = { android.R.attr.theme, R.attr.theme };
    /** The theme overlay attribute. */
    public static final int[] overlayAttrs = { R.attr.materialThemeOverlay };

    /**
     * Create a theme overlay context that wraps the given context with the theme overlay
     * specified in the attributes of the View class.
     * @param context Base Context being wrapped.
     * @param set XML attribute set containing attributes for this View class.
     * @param defStyleAttr Default style attribute specified by constructor of View class.
     * @param defStyleRes Default style resource specified by constructor of View class.
     * @return Themed context wrapping the base context with the overlay, or the base
     * context if no overlay is set or the base context already applies it.
     */
    public static Context wrapWithThemeOverlay(Context context, AttributeSet set, int defStyleAttr,
                                               int defStyleRes) {
        Context wrapped = context;

        TypedArray ta = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr,
                defStyleRes);
        // 0 means no overlay is set.
        int themeOverlayResId = ta.getResourceId(0, 0);
        ta.recycle();

        // Not wrapping again when this context already carries the same overlay keeps nested views
        // from stacking it twice.
        boolean isAlreadyOverlaid =
                context instanceof ContextThemeWrapper
                        &&
                        ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;

        // If an overlay is set and this context does not already apply it, wrap it now.
        if (themeOverlayResId != 0 && !isAlreadyOverlaid) {
            wrapped = new ContextThemeWrapper(context, themeOverlayResId);

            // Apply android:theme, or else the app's theme attribute, on top of the overlay.
            ta = context.obtainStyledAttributes(set, themeAttrs);
            // Index 0 is android:theme and index 1 is the app's theme attribute. Index 1 is used
            // only when index 0 is unset.
            int themeId = ta.getResourceId(0, 0);
            int androidSpecifiedThemeId = ta.getResourceId(1, 0);
            ta.recycle();

            if (themeId == 0) themeId = androidSpecifiedThemeId;

            if (themeId != 0) {
                // Force lets these values override ones the overlay already set.
                wrapped.getTheme().applyStyle(themeId, true /* force */);
            }
        }
        // The base context is returned unchanged when no overlay applies.
        return wrapped;
    }

}
