package com.velvera.calgaryhyundai.pro.logic;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import com.velvera.calgaryhyundai.pro.ui.ParkingAssistantActivity;

/**
 * THIS IS A COUNTDOWN TIMER FOR THE PARKING ASSISTANT ACTIVITY
 * IT COUNTS DOWN FROM A SPECIFIED AMOUNT OF TIME AND UPDATES THE TIME LEFT BUTTON
 */
public final class MeterCountdownTimer extends CountDownTimer {
    ParkingAssistantActivity activity;
    Button timeSetButton;
    Button timeLeftButton;

    public MeterCountdownTimer(Context context, long startTime, View timeLeftButton, View timeSetButton) {
        // The timer ticks once per second.
        super(startTime, 1000);
        this.timeLeftButton= (Button)timeLeftButton;
        this.timeSetButton = (Button)timeSetButton;
        // The context must be a ParkingAssistantActivity, or this cast throws ClassCastException.
        this.activity = (ParkingAssistantActivity)context;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int seconds = (int) (millisUntilFinished / 1000) % 60 ;
        int minutes = (int) ((millisUntilFinished / (1000*60)) % 60);
        // Hours do not wrap. For example, 90061000 ms (25h 1m 1s) displays as 25:01:01.
        int hours   = (int) (millisUntilFinished / (1000*60*60));

        String hms = hours + ":";

        // Minutes and seconds are padded to two digits but hours are not. For example, 3723000 ms
        // displays as 1:02:03.
        if(minutes >= 10) {
            hms += minutes + ":";
        }
        else {
            hms+= "0" + minutes + ":";
        }
        if(seconds >= 10) {
            hms += seconds;
        }
        else {
            hms += "0" + seconds;
        }
        this.timeLeftButton.setText( Html.fromHtml("<big>"+hms+"</big><br/>" + "<small>Meter Time Left</small>"));
    }

    @Override
    public final void onFinish() {
        activity.onMeterFinished();
    }
}
