/*
 * Click listener that prompts for the time in: it shows a short toast, then posts a
 * MainMenuRunnable of kind 6 so the time-in dialog opens 30 ms later. Kind 0 and every other kind
 * run the same steps.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.dalredex.cal.MainActivity;

public final class SelectTimeClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SelectTimeClickListener(MainActivity activity, int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {

        MainActivity activity;
        Toast toast;
        Handler handler;
        Runnable runnable;

        switch (kind) {

            case 0:

                activity = this.activity;

                toast = Toast.makeText(activity, "Select in time", Toast.LENGTH_SHORT);

                // The toast appears first, and the dialog follows only after the posted delay.
                toast.show();

                handler = new Handler();
                runnable = new MainMenuRunnable(activity, 6);
                // new Handler() uses the calling thread's looper. After 30 ms, kind 6 runs
                // showTimeInDialog.
                handler.postDelayed(runnable, 30);
                break;
            // Identical to case 0, so the kind given at construction does not change behavior.
            default:

                activity = this.activity;

                toast = Toast.makeText(activity, "Select in time", Toast.LENGTH_SHORT);

                toast.show();

                handler = new Handler();
                runnable = new MainMenuRunnable(activity, 6);
                handler.postDelayed(runnable, 30);
        }
    }
}
