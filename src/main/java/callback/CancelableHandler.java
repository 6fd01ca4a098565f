/*
 * A single-method step that BackPressOwner stacks and runs once for each entry it pops.
 */
package callback;

/**
 * One step that handles a back press.
 */
public interface CancelableHandler {

    void handle();
}
