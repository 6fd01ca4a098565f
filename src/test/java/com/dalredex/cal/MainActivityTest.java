/*
 * Drives MainActivity under Robolectric: recording time in and out through 24-hour pickers, info
 * texts rebuilt from MySharedPref on resume, the options menu's actions, leaving with two back
 * presses, and the rating prompt. Many actions post their work, so tests advance the main looper
 * by set amounts before looking for the next picker, toast or started activity. launch clears the
 * AppRate singleton and the dialog record, so each call behaves like a fresh start while the
 * stored state carries on within a test.
 */
package com.dalredex.cal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Takes the most recent dialog and checks its title inside the custom title view under
     * titleId, its preset hour and minute, and 24-hour mode. The time-in and time-out pickers use
     * different title ids.
     */
    private static TimePickerDialog latestPicker(int titleId, String title, int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, text(shadowOf(picker).getCustomTitleView(), titleId));
        assertEquals(hour, shadowOf(picker).getHourOfDay());
        assertEquals(minute, shadowOf(picker).getMinute());
        assertTrue(shadowOf(picker).getIs24HourView());
        return picker;
    }

    @Test
    public void recordsTimeInAndOutThroughThePickers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Asking for time out before any time in only shows a toast; 30 ms later the time-in
        // picker opens instead, preset to 8:30.
        activity.findViewById(R.id.time_out_button).performClick();
        assertEquals("Select in time", ShadowToast.getTextOfLatestToast());
        idle(30);
        latestPicker(R.id.dialog_title, "Time In", 8, 30).dismiss();

        activity.findViewById(R.id.time_in_button).performClick();
        idle(30);
        TimePickerDialog timeIn = latestPicker(R.id.dialog_title, "Time In", 8, 30);
        timeIn.updateTime(9, 15);
        timeIn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("09:15", text(activity.getWindow().getDecorView(), R.id.time_in_header));
        // The picked time goes both to the header and to start_time in MySharedPref, padded as
        // 09:15.
        assertEquals("09:15", activity.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)
                .getString("start_time", null));
        assertEquals("Select left time", ShadowToast.getTextOfLatestToast());

        // 10 ms after time in is saved, the time-out picker opens by itself, preset to 18:00.
        idle(10);
        TimePickerDialog timeOut = latestPicker(R.id.title_dialog_time, "Time Out", 18, 0);
        timeOut.updateTime(19, 30);
        timeOut.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View screen = activity.getWindow().getDecorView();
        assertEquals("19:30", text(screen, R.id.end_time));
        // With a company day of 08:30 to 18:00 and a 01:30 break, arriving 45 minutes late and
        // leaving 90 minutes after 18:00 nets 00:45. 19:30 minus 09:15 is 10:15, and less the
        // break that gives 08:45 worked.
        assertEquals("00:45", text(screen, R.id.total_hours));
        assertEquals("08:45", text(screen, R.id.work_hours));
    }

    @Test
    public void infoTextsFollowTheStoredCompanyTimesOnResume() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        prefs.edit().putString("company_start_time", "07:45").putString("company_end_time", "16:15")
                .putString("company_lunch_time", "00:45").putBoolean("add_bool_time", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View screen = controller.get().getWindow().getDecorView();

        assertEquals("Difference between 07:45 and time in", text(screen, R.id.company_start_time));
        assertEquals("A minus sign (-) indicates that the employee has arrived after the start time (07:45).",
                text(screen, R.id.time_in_diff_info));
        assertEquals("Difference between 16:15 and time out", text(screen, R.id.last_time));
        assertEquals("A minus sign (-) indicates that the employee has left before the end time (16:15).",
                text(screen, R.id.time_out_diff_info));
        assertTrue(text(screen, R.id.work_hours_meal_time).contains("breaks (00:45)"));
        // With add_bool_time true the asterisk is VISIBLE; once the flag is cleared it must become
        // INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.asterisk).getVisibility());

        prefs.edit().putBoolean("add_bool_time", false).putString("company_start_time", "09:00").commit();
        // Pausing and resuming is enough for the screen to reread the store: both the text and the
        // companyStartTime field pick up 09:00.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.asterisk).getVisibility());
        assertEquals("Difference between 09:00 and time in", text(screen, R.id.company_start_time));
        assertEquals("09:00", controller.get().companyStartTime);
    }

    @Test
    public void menuItemsRunTheirActions() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(6, menu.size());

        int[] ids = {R.id.action_rate, R.id.action_about, R.id.nav_company_time, R.id.action_share,
                R.id.nav_portal, R.id.nav_portal_overtime};
        Intent[] started = new Intent[ids.length];
        for (int i = 0; i < ids.length; i++) {
            assertTrue(activity.onOptionsItemSelected(menu.findItem(ids[i])));
            // 300 ms covers the delay before each item's activity starts. getNextStartedActivity
            // also consumes that start, so the next pass sees only its own.
            idle(300);
            started[i] = shadowOf(activity).getNextStartedActivity();
        }
        // In order: action_rate and nav_company_time open About, action_about sends a mailto
        // feedback mail, action_share opens the store page, nav_portal opens a chooser sharing the
        // store link as plain text, and nav_portal_overtime opens the developer page.
        assertEquals(About.class.getName(), started[0].getComponent().getClassName());
        assertEquals(Intent.ACTION_SENDTO, started[1].getAction());
        assertEquals("mailto:", started[1].getDataString());
        assertEquals("Overtime Calculator - v1.0 (1)", started[1].getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(About.class.getName(), started[2].getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/details?id=com.dalredex.cal", started[3].getDataString());
        assertEquals(Intent.ACTION_CHOOSER, started[4].getAction());
        Intent shared = started[4].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", shared.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.dalredex.cal",
                shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", started[5].getDataString());
        assertEquals("Settings", menu.findItem(R.id.action_rate).getTitle().toString());

        // With no mail app installed the feedback item only toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes a start fail when no installed activity resolves the intent,
        // so the mailto intent finds no handler.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_about));
        idle(100);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Sorry...You don't have gmail app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows a toast; the second follows with no looper time passing and
        // finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** AppRate keeps one instance per process; each test starts a new application. */
    private static AlertDialog launch() throws Exception {
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // A static field, so the target is null; clearing it makes the next setup build a new
        // AppRate instance.
        singleton.set(null, null);
        // Clears earlier dialogs, so a launch that shows none returns null.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void ratingPromptFromTheThirdLaunchUntilPostponed() throws Exception {
        // No prompt on the first two launches; the third shows a dialog that cannot be cancelled,
        // with Rate, Later and No buttons.
        assertNull(launch());
        assertNull(launch());
        AlertDialog dialog = launch();
        assertEquals("Rate Overtime Calculator", shadowOf(dialog).getTitle().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lets_rate_it),
                shadowOf(dialog).getMessage().toString());
        assertEquals("Rate", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        // Later postpones the prompt: the very next launch shows nothing.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(launch());
    }

    @Test
    public void ratingPromptStopsAfterNo() throws Exception {
        launch();
        launch();
        // No on the third launch keeps the prompt away on every launch after it here.
        launch().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(launch());
        assertNull(launch());
    }
}
