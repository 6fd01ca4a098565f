/*
 * Computes one day's attendance figures from a time in and a time out, measured against a company
 * start time, end time and break length. These three company values are stored in the
 * "MySharedPref" preferences. onResume copies the company values into fields, and showTimeInDialog
 * opens a 24-hour picker preset to the start time. saveEndTime stores the chosen time out, derives
 * the arrival and departure offsets, picks one of nine arrival/departure cases and fills the
 * total, minute and net work hour views. It reads the timeIn field, so a time in must be set
 * first. Its company fields hold the built-in defaults until onResume reloads them.
 */
package com.dalredex.cal;

import app.ui.listeners.BackPressCallback;
import app.ui.listeners.MainMenuRunnable;
import app.ui.listeners.SelectTimeClickListener;
import app.ui.listeners.StartTimeSetListener;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import hotchemi.android.rate.AppRate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Fields are public, and the activity passes itself to each listener and runnable it creates, so
 * those classes can read and write this state directly.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Rebuilt and shown on every call to showTimeInDialog.
     */
    public TimePickerDialog timeInDialog;
    public TimePickerDialog timeOutDialog;
    public ScrollView scrollView;
    public ImageButton timeInButton;
    public Button timeOutButton;
    public TextView totalHoursView;
    public TextView workMinutesView;
    public TextView minutesLabelView;
    public TextView timeInHeaderView;
    public TextView endTimeView;
    public TextView workHoursView;
    public TextView timeInDiffView;
    public TextView timeOutDiffView;
    /**
     * Arrival as a zero-padded "HH:mm" string; saveEndTime parses it, so it must hold such a value
     * before any time out is saved.
     */
    public String timeIn;
    /**
     * Written by saveEndTime in "HH:mm" form and mirrored to the "end_time" preference.
     */
    public String endTime;
    /**
     * Compared against timeIn to get the arrival offset; onResume overwrites it from preferences
     * using the same default.
     */
    public String companyStartTime = "08:30";
    /**
     * Compared against the time out to get the departure offset; also reloaded by onResume.
     */
    public String companyEndTime = "18:00";
    /**
     * Used as a duration, not a clock time: it is subtracted from the in-to-out span to give net
     * hours, 1 h 30 min by default.
     */
    public String companyLunchTime = "01:30";
    public long lastUpdated;
    public Toast toast;
    /**
     * Kind passed to SelectTimeClickListener for the time in button; the time out button passes 1.
     */
    public static final int DEFAULT_KIND = 0;

    // Stores the end time and recalculates the differences and work hours
    public final void saveEndTime(SharedPreferences.Editor editor, int hour, int minute) {
        // Save the end time in the shared preferences
        endTime = String.format("%02d", hour) + ":" + String.format("%02d", minute);

        // The end time reaches the view and the preferences before any parsing, so it is kept even
        // if the calculation below fails.
        endTimeView.setText(endTime);
        editor.putString("end_time", endTime);
        // apply() writes the caller's editor asynchronously, together with anything else the
        // caller already put into it.
        editor.apply();


        // Calculate the work hours based on the time in and time out
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // The pattern has no date part, so each parse yields a time on 1 January 1970 in the
        // device's default zone. Subtracting two such Dates cancels the zone offset and leaves
        // only the minutes between the two times of day.
        try {
            // A string that does not match "HH:mm" throws ParseException here and jumps to the
            // catch.
            Date companyLunchTimeFormat = sdf.parse(companyLunchTime);
            Date companyStartTimeFormat = sdf.parse(companyStartTime);
            Date companyEndTimeFormat = sdf.parse(companyEndTime);
            Date timeInFormat = sdf.parse(timeIn);
            Date timeOutFormat = sdf.parse(endTime);

            Objects.requireNonNull(timeInFormat);
            long timeInMillis = timeInFormat.getTime();

            Objects.requireNonNull(companyStartTimeFormat);
            // Positive when time in is after the start. With start 08:30, time in 07:15 gives -75
            // minutes. That makes timeInHours -1 and timeInMinutes -15, because integer division
            // truncates toward zero and % keeps the dividend's sign. Hours and minutes therefore
            // always share the sign of the whole difference.
            long companyStartTimeMillis = timeInMillis - companyStartTimeFormat.getTime();
            int timeInHours = (int) (companyStartTimeMillis / (60 * 60 * 1000));
            int timeInMinutes = (int) ((companyStartTimeMillis / (60 * 1000)) % 60);

            Objects.requireNonNull(timeOutFormat);
            long timeOutMillis = timeOutFormat.getTime();

            Objects.requireNonNull(companyEndTimeFormat);
            // Positive when time out is after the end time. With end 18:00, time out 19:10 gives 1
            // and 10, and 17:15 gives 0 and -45.
            long companyEndTimeMillis = timeOutMillis - companyEndTimeFormat.getTime();
            int timeOutHours = (int) (companyEndTimeMillis / (60 * 60 * 1000));
            int timeOutMinutes = (int) ((companyEndTimeMillis / (60 * 1000)) % 60);

            // Keeps the original signs; the late-arrival branches parse this string back as a
            // clock time.
            String timeInDiff = String.format("%02d", timeInHours) + ":" + String.format("%02d", timeInMinutes);
            // Shown negated so that an early arrival reads as a positive amount. Time in 08:00
            // against 08:30 gives 0 and -30, displayed as "00:30".
            String timeInDiffDisplay = String.format("%02d", timeInHours * -1) +":"+ String.format("%02d", timeInMinutes * -1);
            timeInDiffView.setText(timeInDiffDisplay);

            // Shown with its own sign, so leaving at 19:10 against 18:00 displays "01:10".
            String timeOutDiff = String.format("%02d", timeOutHours) + ":" + String.format("%02d", timeOutMinutes);
            timeOutDiffView.setText(timeOutDiff);

            // Check if the time in and time out differences are positive
            boolean negTimeIn = false;
            // Because hours and minutes share a sign, these three cases together mean time in is
            // at least one minute after the start.
            if((timeInHours > 0 && timeInMinutes > 0) || (timeInHours > 0 && timeInMinutes == 0) || (timeInHours ==0 && timeInMinutes > 0)){
                negTimeIn = true;
            }

            boolean negTimeOut = false;
            // Set when time out is at least one minute after the end time, by the same sign
            // reasoning.
            if((timeOutHours == 0 && timeOutMinutes > 0) || (timeOutHours > 0 && timeOutMinutes ==0) || (timeOutHours > 0 && timeOutMinutes > 0)){
                negTimeOut = true;
            }

            // work hours and minutes if both timeIn and timeOut are positive
            if (negTimeIn && negTimeOut) {
                // Late arrival and late departure: the total is the overtime minus the lateness,
                // found by parsing both offset strings as clock times and subtracting. With
                // 08:30–18:00, in 08:40 ("00:10") and out 19:10 ("01:10") give 60 minutes. This
                // shows as "01:00" and "60".
                Date timeInTime = sdf.parse(timeInDiff);
                Date endTime = sdf.parse(timeOutDiff);
                Objects.requireNonNull(endTime);
                Objects.requireNonNull(timeInTime);
                long timeDiff = endTime.getTime() - timeInTime.getTime();
                int hours = (int) (timeDiff / (60 * 60 * 1000));
                int minutes = (int) ((timeDiff / (60 * 1000)) % 60);
                // Calculate the total minutes worked
                int totalMinutes = hours * 60 + minutes;
                String workMinutes = String.valueOf(totalMinutes);
                // Update the workMinutesView with the total minutes
                workMinutesView.setText(workMinutes);

                // Update the totalHoursView with the work hours and minutes
                String workDuration = String.format("%02d", hours) + ":" + String.format("%02d", minutes);
                totalHoursView.setText(workDuration);

                // Calculate the work duration in milliseconds based on Time In and Time Out
                long workDurationMillis = timeOutFormat.getTime() - timeInFormat.getTime();

                // Calculate the overall work hours and minutes
                int workHours = (int) (workDurationMillis / (60 * 60 * 1000));
                int workMinutesExcludingBreaks = (int) ((workDurationMillis / (60 * 1000)) % 60);
                // The real in-to-out span is rebuilt as "HH:mm" and parsed, so the break can be
                // subtracted as another parsed time. For 08:40 to 19:10 the span is "10:30", and
                // less "01:30" it leaves "09:00".
                Date workHoursFormat = sdf.parse(String.format("%02d", workHours) + ":" + String.format("%02d", workMinutesExcludingBreaks));

                Objects.requireNonNull(workHoursFormat);
                Objects.requireNonNull(companyLunchTimeFormat);
                long lunchTimeMillis = workHoursFormat.getTime() - companyLunchTimeFormat.getTime();
                int lunchHours = (int) (lunchTimeMillis / (60 * 60 * 1000));
                int lunchMinutes = (int) ((lunchTimeMillis / (60 * 1000)) % 60);

                // Display the work hours excluding breaks
                String workHoursDisplay = String.format("%02d", lunchHours) + ":" + String.format("%02d", lunchMinutes);
                workHoursView.setText(workHoursDisplay);
            }

            // work hours and minutes if both timeIn is positive and timeOut is 0
            if (negTimeIn && timeOutHours==0 && timeOutMinutes==0) {
                // Time out exactly at the end makes timeOutDiff "00:00", so the total is minus the
                // lateness. Time in 08:40 gives -600000 ms, hours 0 and minutes -10, so
                // workMinutesView shows "-10".
                Date timeInTime = sdf.parse(timeInDiff);
                Date endTime = sdf.parse(timeOutDiff);
                Objects.requireNonNull(endTime);
                Objects.requireNonNull(timeInTime);
                long timeDiff = endTime.getTime() - timeInTime.getTime();
                int hours = (int) (timeDiff / (60 * 60 * 1000));
                int minutes = (int) ((timeDiff / (60 * 1000)) % 60);
                // Calculate the total minutes worked
                int totalMinutes = hours * 60 + minutes;
                String workMinutes = String.valueOf(totalMinutes);
                // Update the workMinutesView with the total minutes
                workMinutesView.setText(workMinutes);

                // Update the totalHoursView with the work hours and minutes
                String workDuration = String.format("%02d", hours) + ":" + String.format("%02d", minutes);
                totalHoursView.setText(workDuration);

                // Calculate the work duration in milliseconds based on Time In and Time Out
                long workDurationMillis = timeOutFormat.getTime() - timeInFormat.getTime();

                // Calculate the overall work hours and minutes
                int workHours = (int) (workDurationMillis / (60 * 60 * 1000));
                int workMinutesExcludingBreaks = (int) ((workDurationMillis / (60 * 1000)) % 60);
                // Net hours still count from the real time in: 08:40 to 18:00 is "09:20", less the
                // break gives "07:50".
                Date workHoursFormat = sdf.parse(String.format("%02d", workHours) + ":" + String.format("%02d", workMinutesExcludingBreaks));
                Objects.requireNonNull(workHoursFormat);
                Objects.requireNonNull(companyLunchTimeFormat);
                long lunchTimeMillis = workHoursFormat.getTime() - companyLunchTimeFormat.getTime();
                int lunchHours = (int) (lunchTimeMillis / (60 * 60 * 1000));
                int lunchMinutes = (int) ((lunchTimeMillis / (60 * 1000)) % 60);

                // Display the work hours excluding breaks
                String workHoursDisplay = String.format("%02d", lunchHours) + ":" + String.format("%02d", lunchMinutes);
                workHoursView.setText(workHoursDisplay);
            }

            // If timeIn is positive and timeOut is negative
            if(negTimeIn && ((timeOutHours<0 && timeOutMinutes==0) || (timeOutHours==0 && timeOutMinutes<0) || (timeOutHours<0 && timeOutMinutes<0))) {
                // Late arrival with an early departure reuses the same subtraction of the two
                // offset strings, now with a timeOutDiff that carries negative parts.
                Date timeInTime = sdf.parse(timeInDiff);
                Date endTime = sdf.parse(timeOutDiff);
                Objects.requireNonNull(endTime);
                Objects.requireNonNull(timeInTime);
                long timeDiff = endTime.getTime() - timeInTime.getTime();
                int hours = (int) (timeDiff / (60 * 60 * 1000));
                int minutes = (int) ((timeDiff / (60 * 1000)) % 60);
                String workDuration = String.format("%02d", hours) + ":" + String.format("%02d", minutes);
                totalHoursView.setText(workDuration);
                // Calculate the total minutes worked
                int totalMinutes = hours * 60 + minutes;

                // Convert totalMinutes to a string
                String workMinutes = String.valueOf(totalMinutes);

                // Set the workMinutes text in the workMinutesView
                workMinutesView.setText(workMinutes);

                // Calculate the work duration in milliseconds based on Time In and Time Out
                long workDurationMillis = timeOutFormat.getTime() - timeInFormat.getTime();

                // Calculate the overall work hours and minutes
                int workHours = (int) (workDurationMillis / (60 * 60 * 1000));
                int workMinutesExcludingBreaks = (int) ((workDurationMillis / (60 * 1000)) % 60);
                // In 08:40 and out 17:15 span 08:35, so the net figure is 08:35 less 01:30,
                // "07:05".
                Date workHoursFormat = sdf.parse(String.format("%02d", workHours) + ":" + String.format("%02d", workMinutesExcludingBreaks));

                Objects.requireNonNull(workHoursFormat);
                Objects.requireNonNull(companyLunchTimeFormat);
                long lunchTimeMillis = workHoursFormat.getTime() - companyLunchTimeFormat.getTime();
                int lunchHours = (int) (lunchTimeMillis / (60 * 60 * 1000));
                int lunchMinutes = (int) ((lunchTimeMillis / (60 * 1000)) % 60);

                // Display the work hours excluding breaks
                String workHoursDisplay = String.format("%02d", lunchHours) + ":" + String.format("%02d", lunchMinutes);
                workHoursView.setText(workHoursDisplay);
            }

            /* Calculate the work hours and minutes when time in is 0 and time out is positive */
            if(timeInHours==0 && timeInMinutes==0 && negTimeOut){
                // Arriving exactly at the start leaves nothing to deduct, so the overtime itself
                // is the total. Out 19:10 gives "01:10" and 1*60+10 = 70 minutes.
                totalHoursView.setText(timeOutDiff);
                int workMinutes = (timeOutHours * 60) + timeOutMinutes;
                String workMinutesView_ = String.valueOf(workMinutes);
                workMinutesView.setText(workMinutesView_);
                // Measured from the company start, which equals time in for this case. 08:30 to
                // 19:10 is 10:40, less 01:30 leaves "09:10".
                long workDurationMillis = timeOutFormat.getTime() - companyStartTimeFormat.getTime();

                // Calculate the overall work hours and minutes
                int workHours = (int) (workDurationMillis / (60 * 60 * 1000));
                int workMinutesExcludingBreaks = (int) ((workDurationMillis / (60 * 1000)) % 60);
                Date workHoursFormat = sdf.parse(String.format("%02d", workHours) + ":" + String.format("%02d", workMinutesExcludingBreaks));

                Objects.requireNonNull(workHoursFormat);
                Objects.requireNonNull(companyLunchTimeFormat);
                long lunchTimeMillis = workHoursFormat.getTime() - companyLunchTimeFormat.getTime();

                // Calculate the work hours and minutes excluding breaks
                int lunchHours = (int) (lunchTimeMillis / (60 * 60 * 1000));
                int lunchMinutes = (int) ((lunchTimeMillis / (60 * 1000)) % 60);

                // Display the work hours excluding breaks
                String workHoursDisplay = String.format("%02d", lunchHours) + ":" + String.format("%02d", lunchMinutes);
                workHoursView.setText(workHoursDisplay);
            }

            // If time in and time out are 0
            // Display 0 work minutes
            if(timeInHours==0 && timeInMinutes==0 && timeOutHours==0 && timeOutMinutes==0) {
                // On time at both ends: the total is "00:00", minutes are 0, and the net figure is
                // the scheduled day less the break. With the defaults that is 09:30 − 01:30 =
                // "08:00".
                totalHoursView.setText(timeOutDiff);
                int workMinutes = 0;
                String workMinutesView_ = String.valueOf(workMinutes);
                workMinutesView.setText(workMinutesView_);
                long workDurationMillis = timeOutFormat.getTime() - companyStartTimeFormat.getTime();

                // Calculate the overall work hours and minutes
                int workHours = (int) (workDurationMillis / (60 * 60 * 1000));
                int workMinutesExcludingBreaks = (int) ((workDurationMillis / (60 * 1000)) % 60);
                Date workHoursFormat = sdf.parse(String.format("%02d", workHours) + ":" + String.format("%02d", workMinutesExcludingBreaks));

                Objects.requireNonNull(workHoursFormat);
                Objects.requireNonNull(companyLunchTimeFormat);
                long lunchTimeMillis = workHoursFormat.getTime() - companyLunchTimeFormat.getTime();
                int lunchHours = (int) (lunchTimeMillis / (60 * 60 * 1000));
                int lunchMinutes = (int) ((lunchTimeMillis / (60 * 1000)) % 60);

                // Display the work hours excluding breaks
                String workHoursDisplay = String.format("%02d", lunchHours) + ":" + String.format("%02d", lunchMinutes);
                workHoursView.setText(workHoursDisplay);

            }

            // If timeIn is 0 and timeOut is negative
            if(timeInHours==0 && timeInMinutes==0 && ((timeOutHours == 0 && timeOutMinutes < 0) || ((timeOutHours < 0 && timeOutMinutes==0) || (timeOutHours <0 && timeOutMinutes < 0)))) {
                // On-time arrival with an early departure: the total is the departure offset
                // itself. Out 17:15 gives hours 0 and minutes -45, so the minute count is "-45".
                totalHoursView.setText(timeOutDiff);
                String workMinutes = String.valueOf(timeOutHours*60+timeOutMinutes);
                workMinutesView.setText(workMinutes);
                // 08:30 to 17:15 is 08:45, which leaves "07:15" after the break.
                long workDurationMillis = timeOutFormat.getTime() - companyStartTimeFormat.getTime();

                // Calculate the overall work hours and minutes
                int workHours = (int) (workDurationMillis / (60 * 60 * 1000));
                int workMinutesExcludingBreaks = (int) ((workDurationMillis / (60 * 1000)) % 60);
                Date workHoursFormat = sdf.parse(String.format("%02d", workHours) + ":" + String.format("%02d", workMinutesExcludingBreaks));

                Objects.requireNonNull(workHoursFormat);
                Objects.requireNonNull(companyLunchTimeFormat);
                long lunchTimeMillis = workHoursFormat.getTime() - companyLunchTimeFormat.getTime();
                int lunchHours = (int) (lunchTimeMillis / (60 * 60 * 1000));
                int lunchMinutes = (int) ((lunchTimeMillis / (60 * 1000)) % 60);

                // Display the work hours excluding breaks
                String workHoursDisplay = String.format("%02d", lunchHours) + ":" + String.format("%02d", lunchMinutes);
                workHoursView.setText(workHoursDisplay);
            }

            // Check if the time in difference is negative
            boolean negTimeInHourMin = false;
            // Set when time in is at least one minute before the start. Together with the late and
            // exactly-on-time cases, the nine blocks cover every arrival/departure pairing once,
            // so exactly one of them runs per call.
            if((timeInHours < 0 && timeInMinutes < 0)
                    || (timeInHours < 0 && timeInMinutes == 0)
                    || (timeInHours ==0 && timeInMinutes < 0)){
                negTimeInHourMin = true;
            }


            // work hours and minutes if both timeIn is negative and timeOut is positive
            if (negTimeInHourMin && negTimeOut) {
                    // The "add_bool_time" flag decides whether early arrival counts, and it is
                    // read fresh on each call. With it off, early minutes are ignored: the total
                    // is just the overtime, and net hours run from the company start instead of
                    // from time in.
                    SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
                    boolean everyEmployeeIsOnTime = sharedPreferences.getBoolean("add_bool_time", false);

                    if(!everyEmployeeIsOnTime){
                        // Flag off, in 08:00 and out 19:10: the total is "01:10" and 70 minutes.
                        // Net is 19:10 − 08:30 = 10:40, less 01:30, giving "09:10".
                        int workMinutes = (timeOutHours * 60) + timeOutMinutes;
                        String workMinutesViewText = String.valueOf(workMinutes);
                        totalHoursView.setText(timeOutDiff);
                        workMinutesView.setText(workMinutesViewText);
                        long workDurationMillis = timeOutFormat.getTime() - companyStartTimeFormat.getTime();

                        // Calculate the overall work hours and minutes
                        int workHours = (int) (workDurationMillis / (60 * 60 * 1000));
                        int workMinutesExcludingBreaks = (int) ((workDurationMillis / (60 * 1000)) % 60);
                        Date workHoursFormat = sdf.parse(String.format("%02d", workHours) + ":" + String.format("%02d", workMinutesExcludingBreaks));

                        Objects.requireNonNull(workHoursFormat);
                        Objects.requireNonNull(companyLunchTimeFormat);
                        long lunchTimeMillis = workHoursFormat.getTime() - companyLunchTimeFormat.getTime();

                        // Calculate the work hours and minutes excluding breaks
                        int lunchHours = (int) (lunchTimeMillis / (60 * 60 * 1000));
                        int lunchMinutes = (int) ((lunchTimeMillis / (60 * 1000)) % 60);

                        // Display the work hours excluding breaks
                        String workHoursDisplay = String.format("%02d", lunchHours) + ":" + String.format("%02d", lunchMinutes);
                        workHoursView.setText(workHoursDisplay);

                    }

                    else{
                        // With the flag on, the early amount is made positive and joined without
                        // zero padding, so 0 and -30 become "0:30". The "HH" field still parses a
                        // single digit.
                        if(timeInHours < 0){
                            timeInHours = timeInHours * -1;
                        }
                        if(timeInMinutes < 0){
                            timeInMinutes = timeInMinutes * -1;
                        }
                        String timeInDiff_ = timeInHours + ":" + timeInMinutes;
                        // A separate UTC formatter is needed because these two times are added,
                        // not subtracted. In UTC a parsed "HH:mm" is exactly the milliseconds
                        // since midnight. In the default zone each parse would carry the zone
                        // offset, and the sum would include it twice.
                        SimpleDateFormat sdf_ = new SimpleDateFormat("HH:mm");
                        sdf_.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date timeInTime = sdf_.parse(timeInDiff_);
                        Date endTime = sdf_.parse(timeOutDiff);
                        Objects.requireNonNull(timeInTime);
                        Objects.requireNonNull(endTime);
                        // The total is early arrival plus overtime: "0:30" plus "01:10" is 100
                        // minutes, shown as "01:40" and "100".
                        long timeDiff = timeInTime.getTime() + endTime.getTime();
                        int hours = (int) (timeDiff / (60 * 60 * 1000));
                        int minutes = (int) ((timeDiff / (60 * 1000)) % 60);

                        // Display the additional difference in hours and minutes
                        String timeDiffDisplay = String.format("%02d", hours) + ":" + String.format("%02d", minutes);
                        totalHoursView.setText(timeDiffDisplay);
                        // set workMinutes view
                        String workMinutes = String.valueOf(hours * 60 + minutes);
                        workMinutesView.setText(workMinutes);


                        // Calculate the work duration in milliseconds based on Time In and Time Out
                        long workDurationMillis = timeOutFormat.getTime() - timeInFormat.getTime();

                        // Calculate the overall work hours and minutes
                        int workHours = (int) (workDurationMillis / (60 * 60 * 1000));
                        int workMinutesExcludingBreaks = (int) ((workDurationMillis / (60 * 1000)) % 60);
                        // Here net hours count from the real time in: 08:00 to 19:10 is 11:10,
                        // less 01:30 gives "09:40".
                        Date workHoursFormat = sdf.parse(String.format("%02d", workHours) + ":" + String.format("%02d", workMinutesExcludingBreaks));

                        Objects.requireNonNull(workHoursFormat);
                        Objects.requireNonNull(companyLunchTimeFormat);
                        long lunchTimeMillis = workHoursFormat.getTime() - companyLunchTimeFormat.getTime();

                        // Calculate the work hours and minutes excluding breaks
                        int lunchHours = (int) (lunchTimeMillis / (60 * 60 * 1000));
                        int lunchMinutes = (int) ((lunchTimeMillis / (60 * 1000)) % 60);

                        // Display the work hours excluding breaks
                        String workHoursDisplay = String.format("%02d", lunchHours) + ":" + String.format("%02d", lunchMinutes);
                        workHoursView.setText(workHoursDisplay);

                    }
            }

            // If timeIn is negative and timeOut is 0
            if(negTimeInHourMin && timeOutHours==0 && timeOutMinutes==0) {
                // Early arrival with departure exactly at the end: with the flag off the result
                // matches an on-time day, a total of "00:00" and net hours measured from the
                // company start.
                SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
                boolean everyEmployeeIsOnTime = sharedPreferences.getBoolean("add_bool_time", false);
                if(!everyEmployeeIsOnTime){
                    int workMinutes = 0;
                    String workMinutesText = String.valueOf(workMinutes);
                    totalHoursView.setText(timeOutDiff);
                    workMinutesView.setText(workMinutesText);
                    // With the defaults that is 18:00 − 08:30 = 09:30, less the break, "08:00".
                    long workDurationMillis = timeOutFormat.getTime() - companyStartTimeFormat.getTime();

                    // Calculate the overall work hours and minutes
                    int workHours = (int) (workDurationMillis / (60 * 60 * 1000));
                    int workMinutesExcludingBreaks = (int) ((workDurationMillis / (60 * 1000)) % 60);
                    Date workHoursFormat = sdf.parse(String.format("%02d", workHours) + ":" + String.format("%02d", workMinutesExcludingBreaks));

                    Objects.requireNonNull(workHoursFormat);
                    Objects.requireNonNull(companyLunchTimeFormat);
                    long lunchTimeMillis = workHoursFormat.getTime() - companyLunchTimeFormat.getTime();
                    int lunchHours = (int) (lunchTimeMillis / (60 * 60 * 1000));
                    int lunchMinutes = (int) ((lunchTimeMillis / (60 * 1000)) % 60);

                    // Display the work hours excluding breaks
                    String workHoursDisplay = String.format("%02d", lunchHours) + ":" + String.format("%02d", lunchMinutes);
                    workHoursView.setText(workHoursDisplay);
                }
                else{

                    // With the flag on, the total is just the early amount, because timeOutDiff is
                    // "00:00". Time in 08:00 gives "00:30" and 30 minutes.
                    if(timeInHours < 0){
                        timeInHours = timeInHours * -1;
                    }
                    if(timeInMinutes < 0){
                        timeInMinutes = timeInMinutes * -1;
                    }
                    String timeInDiff_ = timeInHours + ":" + timeInMinutes;
                    SimpleDateFormat sdf_ = new SimpleDateFormat("HH:mm");
                    sdf_.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date timeInTime = sdf_.parse(timeInDiff_);
                    Date endTime = sdf_.parse(timeOutDiff);
                    Objects.requireNonNull(timeInTime);
                    Objects.requireNonNull(endTime);
                    long timeDiff = timeInTime.getTime() + endTime.getTime();
                    int hours = (int) (timeDiff / (60 * 60 * 1000));
                    int minutes = (int) ((timeDiff / (60 * 1000)) % 60);

                    // Display the difference in hours and minutes
                    String additionalTimeDiff = String.format("%02d", hours) + ":" + String.format("%02d", minutes);
                    totalHoursView.setText(additionalTimeDiff);

                    // set workMinutes view
                    String workMinutes = String.valueOf(hours * 60 + minutes);
                    workMinutesView.setText(workMinutes);


                    // Calculate the work duration in milliseconds based on Time In and Time Out
                    long workDurationMillis = timeOutFormat.getTime() - timeInFormat.getTime();

                    // Calculate the overall work hours and minutes
                    int workHours = (int) (workDurationMillis / (60 * 60 * 1000));
                    int workMinutesExcludingBreaks = (int) ((workDurationMillis / (60 * 1000)) % 60);
                    // 08:00 to 18:00 is 10:00, so the net figure after the break is "08:30".
                    Date workHoursFormat = sdf.parse(String.format("%02d", workHours) + ":" + String.format("%02d", workMinutesExcludingBreaks));

                    Objects.requireNonNull(workHoursFormat);
                    Objects.requireNonNull(companyLunchTimeFormat);
                    long lunchTimeMillis = workHoursFormat.getTime() - companyLunchTimeFormat.getTime();

                    // Calculate the work hours and minutes excluding breaks
                    int lunchHours = (int) (lunchTimeMillis / (60 * 60 * 1000));
                    int lunchMinutes = (int) ((lunchTimeMillis / (60 * 1000)) % 60);

                    // Display the work hours excluding breaks
                    String workHoursDisplay = String.format("%02d", lunchHours) + ":" + String.format("%02d", lunchMinutes);
                    workHoursView.setText(workHoursDisplay);

                }

            }

            // If timeIn and timeOut are both negative
            if(negTimeInHourMin && ((timeOutHours < 0 && timeOutMinutes==0) || (timeOutHours ==0 && timeOutMinutes < 0) || (timeOutHours < 0 && timeOutMinutes < 0))) {

                // Early arrival and early departure follow the same flag: off drops the early
                // minutes, and on adds them to the negative departure offset.
                SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
                boolean everyEmployeeIsOnTime = sharedPreferences.getBoolean("add_bool_time", false);

                if(!everyEmployeeIsOnTime){
                    // Flag off, out 17:15: minutes come to 0*60 − 45 = -45. Net runs from the
                    // company start, 08:45 less 01:30, "07:15".
                    int workMinutes = (timeOutHours * 60) + timeOutMinutes;
                    String workMinutesText = String.valueOf(workMinutes);
                    totalHoursView.setText(timeOutDiff);
                    workMinutesView.setText(workMinutesText);
                    long workDurationMillis = timeOutFormat.getTime() - companyStartTimeFormat.getTime();

                    // Calculate the overall work hours and minutes
                    int workHours = (int) (workDurationMillis / (60 * 60 * 1000));
                    int workMinutesExcludingBreaks = (int) ((workDurationMillis / (60 * 1000)) % 60);
                    Date workHoursFormat = sdf.parse(String.format("%02d", workHours) + ":" + String.format("%02d", workMinutesExcludingBreaks));

                    Objects.requireNonNull(workHoursFormat);
                    Objects.requireNonNull(companyLunchTimeFormat);
                    long lunchTimeMillis = workHoursFormat.getTime() - companyLunchTimeFormat.getTime();
                    int lunchHours = (int) (lunchTimeMillis / (60 * 60 * 1000));
                    int lunchMinutes = (int) ((lunchTimeMillis / (60 * 1000)) % 60);

                    // Display the work hours excluding breaks
                    String workHoursDisplay = String.format("%02d", lunchHours) + ":" + String.format("%02d", lunchMinutes);
                    workHoursView.setText(workHoursDisplay);
                }
                else{

                    if(timeInHours < 0){
                        timeInHours = timeInHours * -1;
                    }
                    if(timeInMinutes < 0){
                        timeInMinutes = timeInMinutes * -1;
                    }
                    // Same UTC summation as in the late-departure case, now fed a negative
                    // timeOutDiff.
                    String timeInDiff_ = timeInHours + ":" + timeInMinutes;
                    SimpleDateFormat sdf_ = new SimpleDateFormat("HH:mm");
                    sdf_.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date timeInTime = sdf_.parse(timeInDiff_);
                    Date endTime = sdf_.parse(timeOutDiff);
                    Objects.requireNonNull(timeInTime);
                    Objects.requireNonNull(endTime);
                    long timeDiff = timeInTime.getTime() + endTime.getTime();
                    int hours = (int) (timeDiff / (60 * 60 * 1000));
                    int minutes = (int) ((timeDiff / (60 * 1000)) % 60);

                    // Display the additional difference in hours and minutes
                    String timeDiffDisplay = String.format("%02d", hours) + ":" + String.format("%02d", minutes);
                    totalHoursView.setText(timeDiffDisplay);
                    // set workMinutes view
                    String workMinutes = String.valueOf(hours * 60 + minutes);
                    workMinutesView.setText(workMinutes);


                    // Calculate the work duration in milliseconds based on Time In and Time Out
                    long workDurationMillis = timeOutFormat.getTime() - timeInFormat.getTime();

                    // Calculate the overall work hours and minutes
                    int workHours = (int) (workDurationMillis / (60 * 60 * 1000));
                    int workMinutesExcludingBreaks = (int) ((workDurationMillis / (60 * 1000)) % 60);
                    // Net counts from time in: 08:00 to 17:15 is 09:15, less the break, "07:45".
                    Date workHoursFormat = sdf.parse(String.format("%02d", workHours) + ":" + String.format("%02d", workMinutesExcludingBreaks));

                    Objects.requireNonNull(workHoursFormat);
                    Objects.requireNonNull(companyLunchTimeFormat);
                    long lunchTimeMillis = workHoursFormat.getTime() - companyLunchTimeFormat.getTime();

                    // Calculate the work hours and minutes excluding breaks
                    int lunchHours = (int) (lunchTimeMillis / (60 * 60 * 1000));
                    int lunchMinutes = (int) ((lunchTimeMillis / (60 * 1000)) % 60);

                    // Display the work hours excluding breaks
                    String workHoursDisplay = String.format("%02d", lunchHours) + ":" + String.format("%02d", lunchMinutes);
                    workHoursView.setText(workHoursDisplay);

                }

            }


            // Use the singular label when the work minutes are exactly 1
            if(workMinutesView.getText().toString().equals("1")){
                // The label follows whatever text the chosen branch left in workMinutesView; only
                // the exact text "1" selects the singular form.
                minutesLabelView.setText(" minute)");
            }
            else{
                minutesLabelView.setText(" minutes)");
            }

        } catch (ParseException e) {
            // A parse failure stops the remaining steps of the calculation. Views written before
            // the failure keep their new values, while the others keep whatever they showed
            // before.
            e.printStackTrace();
        }

        // Scroll to the top of the page
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Inflates the layout, caches the views that saveEndTime writes to, and wires both time
     * buttons. It then configures the rating prompt and registers back handling. The view fields
     * are only assigned here, so saveEndTime cannot run before onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_main);
        // The root of activity_main is this ScrollView; saveEndTime scrolls it back to the top
        // after each calculation.
        scrollView = findViewById(R.id.main_layout);
        timeInButton = findViewById(R.id.time_in_button);
        timeOutButton = findViewById(R.id.time_out_button);

        // Set click listeners for the buttons
        timeInButton.setOnClickListener(new SelectTimeClickListener(this, MainActivity.DEFAULT_KIND));
        // Both buttons share one listener class; the second argument tells it which button it
        // serves: DEFAULT_KIND (0) for time in, 1 for time out.
        timeOutButton.setOnClickListener(new SelectTimeClickListener(this, 1));

        // Initialize views
        totalHoursView = findViewById(R.id.total_hours);
        // saveEndTime writes to these views without null checks, so each id must exist in
        // activity_main.
        workMinutesView = findViewById(R.id.work_minutes);
        minutesLabelView = findViewById(R.id.minutes_label);
        timeInHeaderView = findViewById(R.id.time_in_header);
        endTimeView = findViewById(R.id.end_time);
        workHoursView = findViewById(R.id.work_hours);
        timeInDiffView = findViewById(R.id.time_in_diff);
        timeOutDiffView = findViewById(R.id.time_out_diff);

        // Configure the rating dialog
        // These settings are applied to the shared instance on every onCreate: the launch count
        // needed (3), the days since install (0), and the remind interval in days (2).
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setShowNeverButton(true)
                .setCancelable(false)
                .setTitle(R.string.r_a_t_e_r)
                .setMessage(R.string.lets_rate_it)
                .setTextRateNow(R.string.r_a_t_e)
                .setTextLater(R.string.later)
                .setTextNever(R.string.no)
                // Record the install date once and count the launches
                // The install date is written only while the stored value is still 0, so later launches
                // keep the first date.
                // The launch count grows by one on every onCreate, including recreations of this activity.
                .monitor();

        // Show the rating dialog once enough launches and days have passed
        // The dialog is not shown while the activity is finishing.
        AppRate.showRateDialogIfMeetsConditions(this);

        // Register the back press handler
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));
    }



    /**
     * Inflates the menu whose item ids onOptionsItemSelected matches; returning true lets the menu
     * be shown.
     */
    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    // When each option item in the menu is tapped, the relevant runnable methods are executed into the Main Menu runnable class.
    @Override public final boolean onOptionsItemSelected(MenuItem item) {

        // Each recognised item posts a MainMenuRunnable with its own index and returns true to
        // mark the tap handled. The indices are: rate 0, about 1, company time 2, share 3, portal
        // 4 and portal overtime 5. Any other id falls through to the superclass.
        int id = item.getItemId();
        if(id==R.id.action_rate){
            // new Handler() binds to the calling thread's looper, the main thread here. The
            // runnable therefore runs on the UI thread after the delay, not inside this callback.
            Handler handler = new Handler();
            handler.postDelayed(new MainMenuRunnable(this, 0), 100);
            return true;
        }

        if(id==R.id.action_about){
            Handler handler = new Handler();
            handler.postDelayed(new MainMenuRunnable(this, 1), 100);
            return true;
        }

        if(id==R.id.nav_company_time){
            Handler handler = new Handler();
            // This item alone waits 300 ms instead of 100 ms.
            handler.postDelayed(new MainMenuRunnable(this, 2), 300);
            return true;
        }

        if(id==R.id.action_share){
            Handler handler = new Handler();
            handler.postDelayed(new MainMenuRunnable(this, 3), 100);
            return true;
        }

        if(id==R.id.nav_portal){
            Handler handler = new Handler();
            handler.postDelayed(new MainMenuRunnable(this, 4), 100);
            return true;
        }

        if(id==R.id.nav_portal_overtime){
            Handler handler = new Handler();
            handler.postDelayed(new MainMenuRunnable(this, 5), 100);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Reload the company times and refresh the info texts
    @Override public final void onResume() {
        // Company times are re-read on every resume, with the same defaults as the field
        // initialisers. A value saved to "MySharedPref" therefore reaches the next saveEndTime
        // call once this activity is back in the foreground.
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        companyStartTime = sharedPreferences.getString("company_start_time", "08:30");
        companyEndTime = sharedPreferences.getString("company_end_time", "18:00");
        companyLunchTime = sharedPreferences.getString("company_lunch_time", "01:30");
        TextView time_in_company_start_time = findViewById(R.id.company_start_time);
        TextView time_in_info = findViewById(R.id.time_in_diff_info);
        TextView time_out_company_end_time= findViewById(R.id.last_time);
        TextView time_out_info= findViewById(R.id.time_out_diff_info);
        TextView asterisk= findViewById(R.id.asterisk);
        // Same "add_bool_time" flag that saveEndTime reads; the asterisk is visible only while the
        // flag is true, which is when early arrival is added to the total.
        boolean everyEmployeeIsOnTime = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).getBoolean("add_bool_time", false);
        asterisk.setText("*");
        if(!everyEmployeeIsOnTime){
            asterisk.setVisibility(View.INVISIBLE);
        }
        else{
            asterisk.setVisibility(View.VISIBLE);
        }
        TextView workHoursMealTime= findViewById(R.id.work_hours_meal_time);
        // The info texts embed the freshly loaded values, so they stay in step with what
        // saveEndTime compares against.
        String workHoursMealTimeText = "The total work hour was calculated by subtracting the tea and lunch breaks ("+companyLunchTime+") from the overall work hour.";
        time_in_company_start_time.setText("Difference between "+companyStartTime+" and time in");
        time_in_info.setText("A minus sign (-) indicates that the employee has arrived after the start time ("+companyStartTime+").");
        time_out_company_end_time.setText("Difference between "+companyEndTime+" and time out");
        time_out_info.setText("A minus sign (-) indicates that the employee has left before the end time ("+companyEndTime+").");
        workHoursMealTime.setText(workHoursMealTimeText);
    }

    /**
     * Opens a 24-hour TimePickerDialog preset to the stored company start time and keeps it in
     * activity.timeInDialog. The stored end time is passed to the StartTimeSetListener that
     * receives the picked time. Both stored values must be "H:M" with numeric parts: "08:30"
     * splits into 8 and 30. A value without a colon throws ArrayIndexOutOfBoundsException, and
     * non-digit parts throw NumberFormatException.
     */
    public static void showTimeInDialog(MainActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        String companyStartTime_ = sharedPreferences.getString("company_start_time", "08:30");
        String companyEndTime_ = sharedPreferences.getString("company_end_time", "18:00");

        String[] splitStartTimeArray = companyStartTime_.split(":");
        String[] splitEndTimeArray = companyEndTime_.split(":");

        int startTimeHour = Integer.parseInt(splitStartTimeArray[0]);
        int startTimeMinute = Integer.parseInt(splitStartTimeArray[1]);

        int endTimeHour = Integer.parseInt(splitEndTimeArray[0]);
        int endTimeMinute = Integer.parseInt(splitEndTimeArray[1]);

        // The final true selects 24-hour mode; the dialog opens at the company start time.
        activity.timeInDialog= new TimePickerDialog(activity, new StartTimeSetListener(activity, endTimeHour, endTimeMinute),
                startTimeHour, startTimeMinute, true);

        // Set the dialog title
        View dialogTitleView = activity.getLayoutInflater().inflate(R.layout.dialog_title_layout, null);

        // The title view was inflated with a null parent because setCustomTitle attaches it to the
        // dialog.
        TextView dialogTitle = dialogTitleView.findViewById(R.id.dialog_title);
        dialogTitle.setText("Time In");

        // Set the custom title view to the TimePickerDialog
        activity.timeInDialog.setCustomTitle(dialogTitleView);
        // Shown right away; a dialog left in the field from an earlier call is replaced, not
        // reused.
        activity.timeInDialog.show();
    }
}
