/*
 * Starts a data timer when a settings preference is clicked: kind 0 starts AddTimeSyncTimer, and
 * any other kind starts ResetDataCountDownTimer, each built around the settings fragment.
 */
package app.ui.listeners;

import androidx.preference.Preference;

import com.dalredex.cal.About;
import com.dalredex.cal.AddTimeSyncTimer;
import com.dalredex.cal.ResetDataCountDownTimer;

public final class DataPreferenceListener implements Preference.OnPreferenceClickListener {

    public final About.SettingsFragment owner;

    public DataPreferenceListener(About.SettingsFragment owner, int kind) {

        this.kind = kind;
        this.owner = owner;
    }

    public final int kind;

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        switch (kind) {

            case 0:

                About.SettingsFragment settings = this.owner;
                new AddTimeSyncTimer(
                        settings).start();
                break;
            default:

                settings = this.owner;
                new ResetDataCountDownTimer(
                        settings).start();
        }
        // True tells the preference framework the click was consumed, whichever timer ran.
        return true;
    }
}
