/*
 * Handles the time-in picker: it stores the picked time as HH:mm on the activity, shows it in the
 * header, saves it under start_time in MySharedPref, then prompts for the time out.
 * TimeOutDialogRunnable opens the time-out dialog 10 ms later and hands the same editor on to
 * TimeOutSetListener.
 */
package app.ui.listeners;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dalredex.cal.MainActivity;

public final class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final MainActivity activity;
    /**
     * Hour and minute preset for the time-out picker; the picked values do not replace them.
     */
    public final int hour;
    public final int minute;

    public StartTimeSetListener(MainActivity activity, int hour, int minute) {

        this.activity = activity;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay,
                                int minute) {

        MainActivity activity = this.activity;

        String hourFormat = String.format(

                "%02d",
                hourOfDay
        );
        String minuteFormat = String.format(

                "%02d",
                minute
        );

        // Picking 9 and 30 sets 09:30.
        activity.timeIn = hourFormat + ":" + minuteFormat;
        activity.timeInHeaderView.setText(
                activity.timeIn
        );

        SharedPreferences myPref = activity.
                getSharedPreferences(
                        "MySharedPref", Context.MODE_PRIVATE
                );
        SharedPreferences.Editor editor = myPref.edit();
        editor.putString(
                "start_time",
                activity.timeIn
        );
        editor.apply();

        Toast toast = Toast.makeText(
                activity,
                "Select left time",
                Toast.LENGTH_SHORT
        );

        toast.show();

        // Ask for the time out next, preset with the stored hour and minute
        Handler handler = new Handler();
        // The parameter minute shadows the field, so the preset is read as this.minute.
        Runnable runnable = new TimeOutDialogRunnable(
                activity,
                editor,
                this.hour,
                this.minute);

        handler.postDelayed(runnable, 10);
    }
}
