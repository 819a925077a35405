/*
 * Lets the user pick a duration in a 24-hour time picker that starts at 0:00, then starts a
 * MeterCountdownTimer for it. The timer is given the activity and both buttons and updates the
 * time-left button as it runs. onMeterFinished replaces that text with the expired message. The
 * buttons are looked up once in onCreate and shared by every timer started later.
 */
package com.velvera.calgaryhyundai.pro.ui;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import com.velvera.calgaryhyundai.R;
import com.velvera.calgaryhyundai.pro.logic.MeterCountdownTimer;

/**
 * The parking meter: the time set (hours and minutes) counts down on the time left button.
 */
public final class ParkingAssistantActivity extends Activity {
    Button timeLeftButton;
    Button timeSetButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parking_assistant);
        timeLeftButton = (Button) findViewById(R.id.timeLeftButton);
        timeSetButton = (Button) findViewById(R.id.timeSetButton);
        timeSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(ParkingAssistantActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
                        // The hours and minutes are read as a duration, not a clock time: 1 hour 2
                        // minutes gives (60 + 2) × 60 × 1000 = 3,720,000 ms. The 60L keeps the
                        // arithmetic in long.
                        long millis = (hours * 60L + minutes) * 60 * 1000;
                        // Each pick starts a fresh timer with the current buttons.
                        new MeterCountdownTimer(ParkingAssistantActivity.this, millis, timeLeftButton, timeSetButton).start();
                    }
                }, 0, 0, true).show();
            }
        });
    }

    /**
     * LogicTest shows this text on the time-left button once a countdown has run out.
     */
    public void onMeterFinished() {
        timeLeftButton.setText(R.string.meter_expired);
    }
}
