/*
 * Wipes stored data when the reset dialog's button is clicked. It clears both the MySharedPref
 * file and the settings fragment's preference file, unchecks the add_time box, then restarts the
 * About screen without transition animations. The settings fragment is reached through the
 * ResetDataCountDownTimer that owns this listener.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.CheckBoxPreference;

import com.dalredex.cal.About;
import com.dalredex.cal.ResetDataCountDownTimer;

public final class ResetDataClickListener implements DialogInterface.OnClickListener {

    public final ResetDataCountDownTimer owner;

    public ResetDataClickListener(ResetDataCountDownTimer owner) {

        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int clicked) {

        About.SettingsFragment settings = this.owner.settings;
        SharedPreferences.Editor mySharedPref = settings.requireActivity().getSharedPreferences(
                "MySharedPref", Context.MODE_PRIVATE
        ).edit();

        mySharedPref.clear();
        mySharedPref.apply();

        Context context = settings.requireActivity();
        SharedPreferences.Editor settingsPref = context.getSharedPreferences(
                settings.getPreferenceManager().getSharedPreferencesName(), Context.MODE_PRIVATE
        ).edit();

        settingsPref.clear();
        settingsPref.apply();

        CheckBoxPreference preference = (CheckBoxPreference)
                settings.findPreference("add_time");

        // Keeps the visible checkbox in line with the cleared data, and is skipped if the
        // preference is not on screen.
        if (preference != null) {

            preference.setChecked(false);
        }

        Intent intent = new Intent(settings.requireActivity(), About.class);
        settings.requireActivity().finish();

        // Zero for both animations suppresses the exit and entry transitions, so the restart looks
        // like a refresh.
        settings.requireActivity().overridePendingTransition(0, 0);
        Context host = settings.getContext();
        if (host == null) {

            throw new IllegalStateException("Fragment " + settings + " not attached to Activity");
        }
        host.startActivity(intent, null);
        settings.requireActivity().overridePendingTransition(0, 0);
    }
}
