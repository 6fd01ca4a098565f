/*
 * Opens the time-out picker for the main activity, preset to the given hour and minute in 24-hour
 * mode, with a custom title reading Time Out. The dialog is kept on the activity, and its result
 * goes to TimeOutSetListener along with the editor passed in.
 */
package app.ui.listeners;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalredex.cal.MainActivity;
import com.dalredex.cal.R;

public final class TimeOutDialogRunnable implements Runnable {

    public final MainActivity activity;
    public final SharedPreferences.Editor editor;
    public final int hour;
    public final int minute;

    public TimeOutDialogRunnable(MainActivity activity, SharedPreferences.Editor editor, int hour, int minute) {

        this.activity = activity;
        this.editor = editor;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void run() {

        MainActivity activity = this.activity;
        TimeOutSetListener setListener = new TimeOutSetListener(
                activity,
                this.editor
        );
        // Each run replaces any earlier dialog reference on the activity.
        activity.timeOutDialog = new TimePickerDialog(
                activity,
                setListener,
                this.hour,
                this.minute,
                true
        );
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent because the dialog adopts the view as its title.
        View title = inflater.inflate(
                R.layout.title_dialog_time,
                null
        );

        TextView titleDialog = title.findViewById(R.id.title_dialog_time);
        titleDialog.setText("Time Out");

        activity.timeOutDialog.setCustomTitle(title);

        activity.timeOutDialog.show();
    }
}
