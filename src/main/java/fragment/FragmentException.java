/*
 * A base unchecked exception that carries the Fragment it is about plus a message. Construction
 * fails if the fragment is null.
 */
package fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException( Fragment fragment, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        this.fragment = fragment;
    }
}
