package fragment;

import b0.r_2;

/**
 * Unchecked base for errors tied to one fragment, kept final.
 */
public abstract class FragmentException extends RuntimeException {
    public final r_2 fragment;

    public FragmentException( r_2 fragment, String message) {
        super(message);
        a1.d.e(fragment, "fragment");

        this.fragment = fragment;
    }
}
