/*
 * Shows a preferences screen inside an activity with an up button. onCreate adds SettingsFragment
 * into the settings container only on first creation. The fragment inflates the preference XML and
 * sets the version summary. It fills the start, end and break summaries from the "MySharedPref"
 * file. It attaches click listeners that take an index: CalcPreferenceListener with 0, 1 and 2 for
 * the three times, and DataPreferenceListener with 0 for add_time and 1 for reset_data. Each
 * lookup is null-checked, so a key missing from the XML just skips its summary or listener.
 */
package com.dalredex.cal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.ui.listeners.CalcPreferenceListener;
import app.ui.listeners.DataPreferenceListener;

import java.util.Objects;

public class About extends AppCompatActivity {


    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Inflate the preference XML and install it as the root screen
            // A null rootKey uses the whole inflated screen. Otherwise the key must name a nested
            // PreferenceScreen, or this throws IllegalArgumentException.
            setPreferencesFromResource(R.xml.preferences, rootKey);

            // This is null when the XML has no key_version entry, which the check before
            // setSummary allows for.
            Preference mVersion = findVersionPreference();
            String version = null;
            int versionCode = 0;
            // If the package lookup fails, version stays null and versionCode stays 0, so the
            // summary reads "vnull (0)".
            try {
                PackageInfo pInfo = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0);
                version = pInfo.versionName;
                versionCode = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // For example, versionName "1.2" with versionCode 5 gives "v1.2 (5)".
            String output = String.format("v%s (%d)", version, versionCode);
            if (mVersion != null) {
                mVersion.setSummary(output);
            }


            // Summaries come from this named file, not from the preference screen's own storage.
            // The defaults shown apply when a key was never saved.
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
            Preference mStartTime = findPreference("key_start_time");
            if (mStartTime != null) {
                mStartTime.setSummary(sharedPreferences.getString("company_start_time", "08.30"));
            }

            Preference startTime = findPreference("key_start_time");
            if (startTime != null) {
                // The start, end and break listeners get 0, 1 and 2, the same indexes the Start,
                // End and Break timers pass to PreferenceTimeListener.
                startTime.setOnPreferenceClickListener(new CalcPreferenceListener(this, sharedPreferences, 0));
            }
            Preference mEndTime = findPreference("key_end_time");
            if (mEndTime != null) {
                mEndTime.setSummary(sharedPreferences.getString("company_end_time", "18.00"));
            }
            Preference endTime = findPreference("key_end_time");
            if (endTime != null) {
                endTime.setOnPreferenceClickListener(new CalcPreferenceListener(this, sharedPreferences, 1));
            }
            Preference mBreakTime = findPreference("key_break_time");
            if (mBreakTime != null) {
                mBreakTime.setSummary(sharedPreferences.getString("company_lunch_time", "01.30"));
            }
            Preference breakTime = findPreference("key_break_time");
            if (breakTime != null) {
                breakTime.setOnPreferenceClickListener(new CalcPreferenceListener(this, sharedPreferences, 2));
            }
            Preference add_time = findPreference("add_time");
            if (add_time != null) {
                // DataPreferenceListener gets 0 for add_time and 1 for reset_data.
                add_time.setOnPreferenceClickListener(new DataPreferenceListener(this,0));
            }
            Preference clear_prefs = findPreference("reset_data");
            if (clear_prefs != null) {
                clear_prefs.setOnPreferenceClickListener(new DataPreferenceListener(this,1));
            }

        }

        private Preference findVersionPreference() {
            return findPreference("key_version");
        }


    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        // Show the home button as "up"
        ActionBar actionBar = getSupportActionBar();
        // This throws NullPointerException if the activity's theme supplies no action bar, instead
        // of failing on the next line.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // After recreation the fragment manager restores the existing fragment itself. Adding
        // another here would stack a second instance.
        if (savedInstanceState == null) {
            int containerId = R.id.settings;
            SettingsFragment fragment = new SettingsFragment();
            getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
        }


    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle the toolbar back button click
        if (item.getItemId() == android.R.id.home) {
            // Returning true marks the up press as handled, so the superclass does not also
            // process it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
