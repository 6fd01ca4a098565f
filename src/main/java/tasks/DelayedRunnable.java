/*
 * Always starts MainActivity from the held activity and then finishes that activity, whatever
 * value kind holds.
 */
package tasks;

import android.app.Activity;
import android.content.Intent;

import com.dalredex.cal.MainActivity;

/**
 * Runs a delayed step of a screen, chosen by kind. Kind 6, posted by the splash, opens the main
 * screen and closes the splash.
 */
public final class DelayedRunnable implements Runnable {

    public final int kind;
    public final Activity activity;

    public DelayedRunnable(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing removes this activity from the task, so pressing back on the main screen does
        // not lead back to it.
        activity.finish();
    }
}
