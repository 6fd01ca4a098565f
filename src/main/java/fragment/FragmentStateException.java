package fragment;

import b0.r_2;

/**
 * Concrete FragmentException; fragment and message pass to the base unchanged.
 */
public final class FragmentStateException extends FragmentException {
    public FragmentStateException( r_2 fragment,  String message) {
        super(fragment, message);
    }
}
