/*
 * Passes the chosen time-out hour and minute to the activity's saveEndTime, together with the
 * preferences editor carried over from the time-in step.
 */
package app.ui.listeners;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.widget.TimePicker;

import com.dalredex.cal.MainActivity;

public final class TimeOutSetListener implements TimePickerDialog.OnTimeSetListener {

    public final MainActivity activity;
    /**
     * The same editor StartTimeSetListener wrote start_time with, handed on through
     * TimeOutDialogRunnable.
     */
    public final SharedPreferences.Editor editor;

    public TimeOutSetListener(MainActivity activity, SharedPreferences.Editor editor) {

        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour,
                                int minute) {

        MainActivity activity = this.activity;
        SharedPreferences.Editor editor = this.editor;
        activity.saveEndTime(
                editor,
                hour,
                minute
        );
    }
}
