/*
 * Receives a time chosen in a settings time picker and applies it by kind: 0 for start time, 1 for
 * end time and any other value for break time. Each branch formats the time as HH:mm, shows it as
 * the matching preference's summary, and saves it in the MySharedPref file under its own key. Only
 * the keys and the timer class differ between branches.
 */
package app.ui.listeners;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.TimePicker;

import androidx.preference.Preference;

import com.dalredex.cal.About;
import com.dalredex.cal.BreakTimeCountDownTimer;
import com.dalredex.cal.EndTimeCountDownTimer;
import com.dalredex.cal.StartTimeCountDownTimer;

public final class PreferenceTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final CountDownTimer timer;

    /**
     * The kind must match the timer's class, because onTimeSet casts the timer by kind and a
     * mismatch throws ClassCastException.
     */
    public PreferenceTimeListener(CountDownTimer timer, int kind) {

        this.kind = kind;
        this.timer = timer;
    }

    public final int kind;

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minutes) {

        String hourFormat;
        String minuteFormat;
        String settingsTimeVal;
        About.SettingsFragment settings;
        Preference preference;
        SharedPreferences.Editor setEditor;

        switch (kind) {

            case 0:

                StartTimeCountDownTimer startTimeCounter = (StartTimeCountDownTimer) timer;

                // Zero-padding makes 7 hours and 5 minutes read 07:05, giving picker values two
                // digits on each side.
                hourFormat = String.format("%02d", hour);
                minuteFormat = String.format("%02d", minutes);

                settingsTimeVal = hourFormat + ":" + minuteFormat;

                settings = startTimeCounter.settings;
                preference = settings.findPreference("key_start_time");

                // A preference missing from the screen only skips the summary; the value is still
                // saved below.
                if (preference != null) {

                    preference.setSummary(settingsTimeVal);
                }
                // This is the private MySharedPref file, which StartTimeSetListener also writes
                // and ResetDataClickListener clears.
                setEditor = settings.requireActivity().getSharedPreferences(
                        "MySharedPref", Context.MODE_PRIVATE
                ).edit();

                setEditor.putString("company_start_time", settingsTimeVal);

                // apply writes in the background and returns nothing, so a failed write is not
                // reported here.
                setEditor.apply();
                break;
            case 1:

                EndTimeCountDownTimer endTimeCounter = (EndTimeCountDownTimer) timer;

                hourFormat = String.format("%02d", hour);
                minuteFormat = String.format("%02d", minutes);

                settingsTimeVal = hourFormat + ":" + minuteFormat;

                settings = endTimeCounter.settings;
                preference = settings.findPreference("key_end_time");

                if (preference != null) {

                    preference.setSummary(settingsTimeVal);
                }
                setEditor = settings.requireActivity().getSharedPreferences(
                        "MySharedPref", Context.MODE_PRIVATE
                ).edit();

                setEditor.putString("company_end_time", settingsTimeVal);

                setEditor.apply();
                break;
            default:

                BreakTimeCountDownTimer breakTimeCounter = (BreakTimeCountDownTimer) timer;

                hourFormat = String.format("%02d", hour);
                minuteFormat = String.format("%02d", minutes);

                settingsTimeVal = hourFormat + ":" + minuteFormat;

                settings = breakTimeCounter.settings;
                preference = settings.findPreference("key_break_time");

                if (preference != null) {

                    preference.setSummary(settingsTimeVal);
                }
                setEditor = settings.requireActivity().getSharedPreferences(
                        "MySharedPref", Context.MODE_PRIVATE
                ).edit();

                // The break time is stored under the company_lunch_time key, so readers must use
                // that key rather than a break-named one.
                setEditor.putString("company_lunch_time", settingsTimeVal);

                setEditor.apply();
                break;
        }
    }
}
