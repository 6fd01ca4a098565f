/*
 * After a 200 ms delay, shows a 24-hour TimePickerDialog preset to the saved start time with a
 * "Start Time" title. The result goes to PreferenceTimeListener with index 0, the index About uses
 * for the start preference.
 */
package com.dalredex.cal;

import app.ui.listeners.PreferenceTimeListener;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public final class StartTimeCountDownTimer extends CountDownTimer {

    public final About.SettingsFragment settings;

    public final SharedPreferences preferences;


    public StartTimeCountDownTimer( About.SettingsFragment settings,  SharedPreferences preferences) {
        super(200, 1000);
        this.settings=settings;
        this.preferences=preferences;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A stored "08:30" splits into hour 8 and minute 30. A value without a colon or with
        // non-digit parts throws here instead of opening the picker.
        String mStartTime=this.preferences.getString("company_start_time", "08:30");

        String[] startView=mStartTime.toString().split(":");

        int startHour=Integer.parseInt(startView[0]);
        int startMinute=Integer.parseInt(startView[1]);

        // The trailing true shows the clock in 24-hour format.
        TimePickerDialog timePickerDialog=new TimePickerDialog(this.settings.requireActivity(), new PreferenceTimeListener(this,0), startHour, startMinute,true);
        About.SettingsFragment s=this.settings;
        LayoutInflater inflater=s.requireActivity().getLayoutInflater();
        // The title is inflated with no parent because the dialog takes it as its custom title.
        View view=inflater.inflate(R.layout.timepickertitle, null);
        TextView textView=(TextView) view.findViewById(R.id.timepickertitle);

        textView.setText((CharSequence)"Start Time");
        timePickerDialog.setCustomTitle(view);
        timePickerDialog.show();
    }

}
