/*
 * After a 200 ms delay, opens a 24-hour TimePickerDialog preset to the stored break length, with a
 * custom title view. The chosen time goes to PreferenceTimeListener with index 2, the same index
 * About uses for the break preference.
 */
package com.dalredex.cal;

import app.ui.listeners.PreferenceTimeListener;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public final class BreakTimeCountDownTimer extends CountDownTimer {
    public final About.SettingsFragment settings;

    public final SharedPreferences preferences;

    public BreakTimeCountDownTimer( About.SettingsFragment settings,  SharedPreferences preferences) {
        super(200, 1000);
        this.settings=settings;
        this.preferences=preferences;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The value must look like "HH:MM". "01:30" gives hour 1 and minute 30. A value with no
        // ':' makes startView[1] throw ArrayIndexOutOfBoundsException, and a non-numeric part
        // throws NumberFormatException.
        String mBreakTime=this.preferences.getString("company_lunch_time", "01:30");

        String[] startView=mBreakTime.toString().split(":");

        int startHour=Integer.parseInt(startView[0]);
        int startMinute=Integer.parseInt(startView[1]);

        // The final true selects the 24-hour picker.
        TimePickerDialog timePickerDialog=new TimePickerDialog(this.settings.requireActivity(), new PreferenceTimeListener(this,2), startHour, startMinute,true);
        About.SettingsFragment s=this.settings;
        LayoutInflater inflater=s.requireActivity().getLayoutInflater();
        // It is inflated with no parent because the dialog adopts it as its title view.
        View view=inflater.inflate(R.layout.timepickertitle, null);
        TextView textView=(TextView) view.findViewById(R.id.timepickertitle);

        ((TextView)textView).setText((CharSequence)"Tea and Lunch Break");
        timePickerDialog.setCustomTitle(view);
        timePickerDialog.show();
    }

}
