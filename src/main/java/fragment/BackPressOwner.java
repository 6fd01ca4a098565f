/*
 * Keeps a last-in, first-out stack of handlers and a callback object built around this owner.
 * setBackEnabled turns the callback on only when asked to and the stack is non-empty, and
 * dispatchEnabledBackPress removes the most recently pushed handler and then runs it.
 */
package fragment;

import app.ui.listeners.BackPressCallback;

import callback.CancelableHandler;

import java.util.ArrayDeque;

/**
 * Owns a back stack of handlers. Its callback is enabled only while back is enabled and the stack
 * holds an entry; otherwise back goes to the fallback handler.
 */
public final class BackPressOwner {

    public final ArrayDeque<CancelableHandler> backStack = new ArrayDeque<>();
    public final CancelableHandler fallbackHandler;
    public final BackPressCallback backCallback = new BackPressCallback(this);

    public BackPressOwner(CancelableHandler fallbackHandler) {
        this.fallbackHandler = fallbackHandler;
    }

    public final void setBackEnabled(boolean enabled) {
        // Worked out only at call time from the stack's size then; for example,
        // setBackEnabled(true) with an empty stack leaves the callback disabled.
        backCallback.setEnabled(enabled && !backStack.isEmpty());
    }

    /**
     * Takes the top entry off the stack and runs it.
     */
    public final void dispatchEnabledBackPress() {
        // pop takes from the head, so the last handler pushed runs first; callers need a non-empty
        // stack, since ArrayDeque.pop throws NoSuchElementException when it is empty.
        backStack.pop().handle();
    }
}
