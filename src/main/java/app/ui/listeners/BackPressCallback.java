/*
 * Handles the system back press for one of two owners fixed by the constructor: kind 0 wraps the
 * main activity and starts enabled, and kind 1 wraps a BackPressOwner and starts disabled. The
 * activity path asks for a second press before it exits. The owner path re-enables the owner, then
 * hands the press to the owner's own callback if that is enabled, or else to its fallback handler.
 */
package app.ui.listeners;

import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.dalredex.cal.MainActivity;

import callback.CancelableHandler;
import fragment.BackPressOwner;

public final class BackPressCallback extends OnBackPressedCallback {

    public CancelableHandler cancelable;
    public int kind;
    public Object owner;

    public BackPressCallback(boolean enabled) {

        super(enabled);
    }

    public BackPressCallback(MainActivity activity) {

        this(true);
        this.kind = 0;
        this.owner = activity;
    }

    public BackPressCallback(BackPressOwner owner) {

        this(false);
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {

        switch (kind) {

            case 0:

                MainActivity activity = (MainActivity) owner;

                // A second press within two seconds closes the activity
                if (activity.lastUpdated + 2000L > System.currentTimeMillis())
                {
                    activity.toast.cancel();

                    activity.finish();
                }else {

                    activity.toast = Toast.makeText(activity.getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
                    activity.toast.show();
                    // Stamps the first press, so after a press at 10,000 ms a press at 11,500 ms
                    // exits, since 12,000 > 11,500.
                    activity.lastUpdated = System.currentTimeMillis();
                }
                break;
            default:

                // Reached by any kind but 0, so the owner must be a BackPressOwner here.
                BackPressOwner backPressOwner = (BackPressOwner) this.owner;
                backPressOwner.setBackEnabled(true);
                BackPressCallback backCallback = backPressOwner.backCallback;
                if (backCallback.isEnabled()) {

                    backPressOwner.dispatchEnabledBackPress();
                } else {

                    backPressOwner.fallbackHandler.handle();
                }
        }
    }
}
