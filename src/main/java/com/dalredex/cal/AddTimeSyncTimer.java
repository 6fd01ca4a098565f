/*
 * Copies the settings screen's add_time value into "MySharedPref" under add_bool_time once the
 * timer finishes. The 200 ms total with a 1000 ms interval makes this CountDownTimer a short
 * one-shot delay; only onFinish does work.
 */
package com.dalredex.cal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

public final class AddTimeSyncTimer extends CountDownTimer {


    public final About.SettingsFragment settings;

    public AddTimeSyncTimer( About.SettingsFragment settings) {
        super(200, 1000);
        this.settings=settings;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        About.SettingsFragment s=this.settings;
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the timer ends.
        Context c=s.requireActivity();

        // Reads the settings screen's own file. A missing add_time value counts as false.
        SharedPreferences backupPrefValue=c.getSharedPreferences(s.getPreferenceManager().getSharedPreferencesName(), Context.MODE_PRIVATE);
        boolean add_time=backupPrefValue.getBoolean("add_time", false);
        SharedPreferences mSharedPref=this.settings.requireActivity().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=mSharedPref.edit();
        edit.putBoolean("add_bool_time", add_time);
        // apply writes to disk in the background, but the in-memory value is visible to readers
        // right away.
        edit.apply();
    }
}
