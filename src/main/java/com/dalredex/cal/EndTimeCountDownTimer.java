/*
 * After a 200 ms delay, shows a 24-hour TimePickerDialog set to the stored end time under an "End
 * Time" title. The picked value is routed to PreferenceTimeListener with index 1.
 */
package com.dalredex.cal;

import app.ui.listeners.PreferenceTimeListener;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public final class EndTimeCountDownTimer extends CountDownTimer {
    public final About.SettingsFragment settings;
    public final SharedPreferences preferences;

    public EndTimeCountDownTimer( About.SettingsFragment settings,  SharedPreferences preferences) {
        super(200, 1000);
        this.settings=settings;
        this.preferences=preferences;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Parsing expects colon-separated hours and minutes, for example "18:00" gives 18 and 0.
        // Any other shape throws when split or parsed.
        String mEndTime=this.preferences.getString("company_end_time", "18:00");

        String[] endView=mEndTime.toString().split(":");

        int startHour=Integer.parseInt(endView[0]);
        int startMinute=Integer.parseInt(endView[1]);

        // The hour is passed as 0–23, because the last argument turns on 24-hour mode.
        TimePickerDialog timePickerDialog=new TimePickerDialog(this.settings.requireActivity(), new PreferenceTimeListener(this,1), startHour, startMinute,true);
        About.SettingsFragment s=this.settings;
        LayoutInflater inflater=s.requireActivity().getLayoutInflater();
        // The title layout is inflated without a parent and handed to setCustomTitle below.
        View view=inflater.inflate(R.layout.timepickertitle, null);
        TextView textView=(TextView) view.findViewById(R.id.timepickertitle);

        ((TextView)textView).setText((CharSequence)"End Time");
        timePickerDialog.setCustomTitle(view);
        timePickerDialog.show();
    }
}
