/*
 * After a 200 ms delay, asks whether to reset all settings. "Yes" is handled by
 * ResetDataClickListener, which gets this timer. "No" goes to DismissClickListener.
 */
package com.dalredex.cal;

import app.ui.listeners.DismissClickListener;
import app.ui.listeners.ResetDataClickListener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;

public final class ResetDataCountDownTimer extends CountDownTimer {


    public final About.SettingsFragment settings;

    public ResetDataCountDownTimer( About.SettingsFragment settings) {
        super(200, 1000);
        this.settings=settings;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this.settings.requireActivity());
        // Because the dialog is cancelable, back or an outside tap closes it without calling
        // either button listener.
        builder.setMessage((CharSequence)"Reset all settings to their default values?").setCancelable(true).setPositiveButton((CharSequence)"Yes", (DialogInterface.OnClickListener)(new ResetDataClickListener(this))).setNegativeButton((CharSequence)"No", (DialogInterface.OnClickListener)(new DismissClickListener()));
        AlertDialog alert=builder.create();
        // requireActivity above throws if the fragment has detached before the timer ends.
        alert.show();
    }
}
