/*
 * Calls MainActivity.saveEndTime directly with a set time in, time out and add-time flag, then
 * reads back the figures it writes to the screen. figures seeds add_bool_time, sets the timeIn
 * field, splits the time out into hour and minute, and joins the six texts into one line so each
 * case is a single comparison.
 */
package com.dalredex.cal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The overtime rules of saveEndTime, company 08:30 to 18:00 with a 01:30 break. */
@RunWith(RobolectricTestRunner.class)
public class SaveEndTimeTest {

    private MainActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = activity.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
    }

    /** Time-in difference, time-out difference, net, net minutes, label, work hours. */
    private String figures(String in, String out, boolean addTime) {
        prefs.edit().putBoolean("add_bool_time", addTime).commit();
        activity.timeIn = in;
        String[] parts = out.split(":");
        activity.saveEndTime(prefs.edit(), Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        return String.join(" ", text(R.id.time_in_diff), text(R.id.time_out_diff), text(R.id.total_hours),
                text(R.id.work_minutes) + text(R.id.minutes_label), text(R.id.work_hours));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void lateArrivalAgainstEachTimeOutClass() {
        // Arriving 45 minutes late gives 00:-45. Leaving at 17:30 nets -75 minutes, shown as
        // -1:-15 with both parts negative, and work is 17:30 minus 09:15, less 01:30, which is
        // 06:45.
        assertEquals("00:-45 01:30 00:45 45 minutes) 08:45", figures("09:15", "19:30", false));
        assertEquals("00:-45 00:00 00:-45 -45 minutes) 07:15", figures("09:15", "18:00", false));
        assertEquals("00:-45 00:-30 -1:-15 -75 minutes) 06:45", figures("09:15", "17:30", false));
    }

    @Test
    public void onTimeArrivalAgainstEachTimeOutClass() {
        assertEquals("00:00 01:30 01:30 90 minutes) 09:30", figures("08:30", "19:30", false));
        assertEquals("00:00 00:00 00:00 0 minutes) 08:00", figures("08:30", "18:00", false));
        assertEquals("00:00 00:-30 00:-30 -30 minutes) 07:30", figures("08:30", "17:30", false));
        // One minute past 18:00 gets the singular label.
        assertEquals("00:00 00:01 00:01 1 minute) 08:01", figures("08:30", "18:01", false));
    }

    @Test
    public void earlyArrivalIsDroppedUnlessAddTimeIsSet() {
        // Without add time, the 30 early minutes count neither in the net nor in work hours, which
        // then run from 08:30, so leaving at 19:00 gives 09:00. With add time, the net gains 30
        // and work runs from 08:00.
        assertEquals("00:30 01:00 01:00 60 minutes) 09:00", figures("08:00", "19:00", false));
        assertEquals("00:30 00:00 00:00 0 minutes) 08:00", figures("08:00", "18:00", false));
        assertEquals("00:30 00:-30 00:-30 -30 minutes) 07:30", figures("08:00", "17:30", false));

        assertEquals("00:30 01:00 01:30 90 minutes) 09:30", figures("08:00", "19:00", true));
        assertEquals("00:30 00:00 00:30 30 minutes) 08:30", figures("08:00", "18:00", true));
        assertEquals("00:30 00:-30 00:00 0 minutes) 08:00", figures("08:00", "17:30", true));
    }

    @Test
    public void unparsableTimeInKeepsTheEndTime() {
        activity.timeIn = "late";
        activity.saveEndTime(prefs.edit(), 19, 30);
        assertEquals("19:30", text(R.id.end_time));
        assertEquals("19:30", prefs.getString("end_time", null));
        // An unparsable time in still shows and stores the end time, but no total is written.
        assertEquals("", text(R.id.total_hours));
    }
}
