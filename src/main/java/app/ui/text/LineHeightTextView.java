package app.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Text view that also applies a line height from a text appearance, when a boolean theme attribute
 * (true by default) allows it.
 */
public final class LineHeightTextView extends AppCompatTextView {

    /**
     * Get the attribute value, and resolve to a dimension value, in pixels.
     * Theme attribute references are resolved against the context's theme.
     * @param context Context to use to resolve attribute references.
     * @param set The typed array to read from.
     * @param attrs indexes, in priority order, to read.
     * @return the first non-negative dimension, in pixels, or -1 if there is none.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray set, int... attrs) {
        int dimensionPixelSize = -1;
        // Stops at the first index giving a non-negative size, so earlier indexes win. An empty
        // list returns -1.
        for (int i = 0; i < attrs.length && dimensionPixelSize < 0; i++) {
            TypedValue value = new TypedValue();
            boolean hasValue = set.getValue(attrs[i], value);
            // A value pointing at a theme attribute is looked up in the theme, since the typed
            // array alone does not resolve it.
            if (hasValue && value.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray indirect = context.getTheme()
                        .obtainStyledAttributes(new int[]{value.data});
                dimensionPixelSize = indirect.getDimensionPixelSize(0, -1);
                indirect.recycle();
            } else {
                dimensionPixelSize = set.getDimensionPixelSize(attrs[i], -1);
            }
        }
        return dimensionPixelSize;
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray ta = context.getTheme()
                    .obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            // android:lineHeight wins over lineHeight when both give a size.
            int lineHeight = resolveDimensionPixelSize(getContext(), ta,
                    R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
            ta.recycle();
            // -1 means neither index gave a size, so the current line height is kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
