package com.dalredex.cal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import app.ui.listeners.CalcPreferenceListener;
import app.ui.listeners.DataPreferenceListener;

import b0.H_2;
import b0.t_2;

import g.P_2;
import g.m_2;

import h0.q_2;
import h0.u_2;
import h0.v_2;

import java.util.Objects;

import n.h1_2;

public class About extends m_2 {


    public static class SettingsFragment extends q_2 {
        @Override
        public final void O(String rootKey) {
            // Inflate the preference XML and install it as the root screen
            v_2 manager = V;
            // Guards against calling this before super.onCreate; V is still null then.
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = H();
            // manager.e stays true only while the XML is inflated and bound. Pending edits are
            // applied before it is cleared.
            manager.e = true;
            u_2 inflater = new u_2(context, manager);
            XmlResourceParser xml = context.getResources().getXml(R.xml.preferences);
            PreferenceGroup group;
            try {
                group = inflater.c(xml);
            } finally {
                xml.close();
            }
            PreferenceScreen screen = (PreferenceScreen) group;
            Preference preference = screen;
            preference.j(manager);
            SharedPreferences.Editor pendingEditor = manager.d;
            if (pendingEditor != null) {
                pendingEditor.apply();
            }
            manager.e = false;
            // A null rootKey uses the whole inflated screen. Otherwise the key must name a nested
            // PreferenceScreen, or this throws IllegalArgumentException.
            if (rootKey != null) {
                preference = screen.y(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }
            PreferenceScreen rootScreen = (PreferenceScreen) preference;
            v_2 currentManager = V;
            PreferenceGroup currentScreen = currentManager.g;
            // The screen is swapped only when it differs. The old screen gets m() before it is
            // replaced.
            if (rootScreen != currentScreen) {
                if (currentScreen != null) {
                    currentScreen.m();
                }
                currentManager.g = rootScreen;
                if (rootScreen != null) {
                    X = true;
                    if (Y) {
                        Handler handler = this.a0;
                        // The hasMessages check keeps at most one message 1 queued, however often
                        // this runs.
                        if (!handler.hasMessages(1)) {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            }

            Preference mVersion = findVersionPreference();
            String version = null;
            int versionCode = 0;
            // If the package lookup fails, version stays null and versionCode stays 0, so the text
            // reads "vnull (0)".
            try {
                PackageInfo pInfo = G().getPackageManager().getPackageInfo(G().getPackageName(), 0);
                version = pInfo.versionName;
                versionCode = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // For versionName "1.2" and versionCode 5 this gives "v1.2 (5)".
            String output = String.format("v%s (%d)", version, versionCode);
            if (mVersion != null) {
                mVersion.u(output);
            }


            // Summaries show the stored strings, or the defaults "08.30", "18.00" and "01.30" when
            // a key is unset.
            SharedPreferences sharedPreferences = G().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
            Preference mStartTime = N("key_start_time");
            if (mStartTime != null) {
                mStartTime.u(sharedPreferences.getString("company_start_time", "08.30"));
            }

            Preference startTime = this.V.a("key_start_time");
            if (startTime != null) {
                // All three time preferences share CalcPreferenceListener. Only the trailing 0, 1
                // or 2 tells them apart.
                startTime.e = new CalcPreferenceListener(this, sharedPreferences, 0);
            }
            Preference mEndTime = N("key_end_time");
            if (mEndTime != null) {
                mEndTime.u(sharedPreferences.getString("company_end_time", "18.00"));
            }
            Preference endTime = this.V.a("key_end_time");
            if (endTime != null) {
                endTime.e = new CalcPreferenceListener(this, sharedPreferences, 1);
            }
            Preference mBreakTime = N("key_break_time");
            if (mBreakTime != null) {
                mBreakTime.u(sharedPreferences.getString("company_lunch_time", "01.30"));
            }
            Preference breakTime = this.V.a("key_break_time");
            if (breakTime != null) {
                breakTime.e = new CalcPreferenceListener(this, sharedPreferences, 2);
            }
            Preference add_time = this.V.a("add_time");
            if (add_time != null) {
                // The add_time and reset_data preferences share DataPreferenceListener, told apart
                // by 0 and 1.
                add_time.e = new DataPreferenceListener(this,0);
            }
            Preference clear_prefs = this.V.a("reset_data");
            if (clear_prefs != null) {
                clear_prefs.e = new DataPreferenceListener(this,1);
            }

        }

        private Preference findVersionPreference() {
            return N("key_version");
        }


    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        // Show the home button as "up"
        P_2 actionBar = t();
        Objects.requireNonNull(actionBar);
        h1_2 toolbar = (h1_2) actionBar.p;
        int options = toolbar.b;
        actionBar.s = true;
        // Clears bit 4 and then sets it, so the other option bits survive. For example, options 8
        // becomes 12.
        toolbar.a(options & ~4 | 4);
        P_2 actionBar1 = t();
        Objects.requireNonNull(actionBar1);
        h1_2 toolbar1 = (h1_2) actionBar1.p;
        // The same pattern sets bit 2, so 12 becomes 14.
        toolbar1.a(toolbar1.b & ~2 | 2);
        // Skipped on restore, so a recreated activity does not add a second SettingsFragment.
        if (savedInstanceState == null) {
            H_2 fragmentManager = ((t_2) r.b).d;
            int containerId = R.id.settings;
            SettingsFragment fragment = new SettingsFragment();
            b0.a_2 fragmentTransaction = new b0.a_2(fragmentManager);
            fragmentTransaction.e(containerId, fragment, null, 2);
            fragmentTransaction.d(false);
        }


    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle the toolbar back button click
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
