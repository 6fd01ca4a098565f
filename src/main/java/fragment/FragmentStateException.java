package fragment;

import androidx.fragment.app.Fragment;

/**
 * A final subclass that adds nothing, passing fragment and message straight to FragmentException.
 */
public final class FragmentStateException extends FragmentException {
    public FragmentStateException( Fragment fragment,  String message) {
        super(fragment, message);
    }
}
