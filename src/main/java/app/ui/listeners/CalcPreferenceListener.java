/*
 * Starts one of three countdown timers when a settings preference is clicked, chosen by the kind
 * fixed at construction: 0 for start time, 1 for end time and any other value for break time. Each
 * timer gets the settings fragment and the preferences passed in.
 */
package app.ui.listeners;

import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.dalredex.cal.About;
import com.dalredex.cal.BreakTimeCountDownTimer;
import com.dalredex.cal.EndTimeCountDownTimer;
import com.dalredex.cal.StartTimeCountDownTimer;

public final class CalcPreferenceListener implements Preference.OnPreferenceClickListener {

    public final SharedPreferences preferences;
    public final About.SettingsFragment owner;

    public CalcPreferenceListener(About.SettingsFragment owner, SharedPreferences preferences, int kind) {

        this.kind = kind;
        this.owner = owner;
        this.preferences = preferences;
    }

    public final int kind;

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        switch (kind) {

            case 0:

                About.SettingsFragment settings = this.owner;

                new StartTimeCountDownTimer(
                        settings,
                        preferences
                ).start();

                break;
            case 1:

                settings = this.owner;

                new EndTimeCountDownTimer(
                        settings,
                        preferences
                ).start();
                break;
            // Any kind other than 0 or 1 falls here.
            default:

                settings = this.owner;
                new BreakTimeCountDownTimer(
                        settings,
                        preferences
                ).start();
                break;
        }
        // Returning true reports the click as handled to the preference framework.
        return true;
    }
}
