/*
 * Drives the About settings screen under Robolectric. Each test opens the activity, finds its
 * SettingsFragment and taps preferences, then checks summaries, pickers, dialogs and what ends up
 * in the MySharedPref store that MainActivity also reads. Preferences act after a delay, so tap
 * advances the main looper before any check. The reset tests also look at the fragment's own
 * preference store, which is separate from MySharedPref.
 */
package com.dalredex.cal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import app.ui.listeners.ResetDataClickListener;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static SharedPreferences myPref() {
        // The store the screen writes times and flags into; tests seed it before open so the
        // screen starts from their values.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
    }

    private static About.SettingsFragment open() {
        // setup takes the activity through create, start and resume, so the fragment is attached
        // and its preferences exist.
        About about = Robolectric.buildActivity(About.class).setup().get();
        return (About.SettingsFragment) about.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    private static String summary(About.SettingsFragment settings, String key) {
        Preference preference = settings.findPreference(key);
        // String.valueOf turns a missing summary into the text null instead of throwing.
        return String.valueOf(preference.getSummary());
    }

    /** Taps a preference and lets its 200 ms timer run. */
    private static void tap(About.SettingsFragment settings, String key) {
        ((Preference) settings.findPreference(key)).performClick();
        // 250 ms leaves a margin past the timer, so the click's delayed work has run before any
        // check.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
    }

    @Test
    public void opensWithUpArrowSummariesAndVersion() {
        myPref().edit().putString("company_end_time", "17:15").commit();
        About.SettingsFragment settings = open();
        About about = (About) settings.requireActivity();

        // Unset start and break times show defaults written with a dot, while the stored end time
        // shows as stored, with a colon.
        assertEquals("08.30", summary(settings, "key_start_time"));
        assertEquals("17:15", summary(settings, "key_end_time"));
        assertEquals("01.30", summary(settings, "key_break_time"));
        assertEquals("v1.0 (1)", summary(settings, "key_version"));

        ActionBar bar = about.getSupportActionBar();
        // A non-zero result after masking means the up arrow is shown; selecting android.R.id.home
        // must then finish the activity.
        assertNotEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertTrue(shadowOf(about).clickMenuItem(android.R.id.home));
        assertTrue(about.isFinishing());
    }

    @Test
    public void eachTimePreferencePicksAndStoresItsOwnTime() {
        myPref().edit().putString("company_lunch_time", "00:45").commit();
        About.SettingsFragment settings = open();
        // Each row holds the preference key, picker title, MySharedPref key, and the picker's
        // preset as hour:minute without padding. Start and end are unset and show 8:30 and 18:00;
        // the break comes from the seeded 00:45.
        String[][] cases = {
                {"key_start_time", "Start Time", "company_start_time", "8:30"},
                {"key_end_time", "End Time", "company_end_time", "18:0"},
                {"key_break_time", "Tea and Lunch Break", "company_lunch_time", "0:45"}};
        for (String[] c : cases) {
            tap(settings, c[0]);
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            TextView title = shadowOf(picker).getCustomTitleView().findViewById(R.id.timepickertitle);
            assertEquals(c[1], title.getText().toString());
            assertEquals(c[3], shadowOf(picker).getHourOfDay() + ":" + shadowOf(picker).getMinute());
            assertTrue(shadowOf(picker).getIs24HourView());
            // Picking 7:05 and confirming must show and store 07:05, with both fields padded to
            // two digits.
            picker.updateTime(7, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("07:05", summary(settings, c[0]));
            assertEquals("07:05", myPref().getString(c[2], null));
        }

        // A fresh main screen shows the start time just written, so both screens read the same
        // store.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Difference between 07:05 and time in",
                ((TextView) main.findViewById(R.id.company_start_time)).getText().toString());
    }

    @Test
    public void addTimeBoxIsCopiedToAddBoolTime() {
        About.SettingsFragment settings = open();
        tap(settings, "add_time");
        // The defaults are the opposite of the expected values, so a missing key fails the check.
        // Two taps show the flag follows the checkbox both ways.
        assertTrue(myPref().getBoolean("add_bool_time", false));
        tap(settings, "add_time");
        assertFalse(myPref().getBoolean("add_bool_time", true));
    }

    private static AlertDialog askReset(About.SettingsFragment settings) {
        tap(settings, "reset_data");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Reset all settings to their default values?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void resetClearsBothStoresOnYesOnly() {
        About.SettingsFragment settings = open();
        tap(settings, "add_time");
        myPref().edit().putString("company_start_time", "07:00").commit();
        // The fragment's own store, where the add_time checkbox state lives; it is distinct from
        // MySharedPref.
        SharedPreferences screenPrefs = settings.getPreferenceManager().getSharedPreferences();

        // Neither No nor cancelling the dialog may touch either store. Idling lets any posted work
        // run before the check.
        askReset(settings).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        askReset(settings).cancel();
        ShadowLooper.idleMainLooper();
        assertEquals("07:00", myPref().getString("company_start_time", null));
        assertTrue(screenPrefs.getBoolean("add_time", false));

        askReset(settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Yes empties MySharedPref completely, clears the checkbox both in the fragment's store
        // and on screen, then finishes About and starts it again.
        assertTrue(myPref().getAll().isEmpty());
        assertFalse(screenPrefs.getBoolean("add_time", true));
        assertFalse(((CheckBoxPreference) settings.findPreference("add_time")).isChecked());
        assertTrue(settings.requireActivity().isFinishing());
        assertEquals(About.class.getName(),
                shadowOf(settings.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetOnADetachedFragmentFails() {
        About.SettingsFragment detached = new About.SettingsFragment();
        ResetDataClickListener yes = new ResetDataClickListener(new ResetDataCountDownTimer(detached));
        // A fragment never attached to an activity makes the Yes handler throw
        // IllegalStateException instead of resetting.
        assertThrows(IllegalStateException.class, () -> yes.onClick(null, DialogInterface.BUTTON_POSITIVE));
    }
}
