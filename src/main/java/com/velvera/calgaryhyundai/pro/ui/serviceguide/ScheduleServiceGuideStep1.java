package com.velvera.calgaryhyundai.pro.ui.serviceguide;

import android.app.Activity;

/**
 * Its screen lies outside this code; the SCHEDULE_SERVICE tile only opens it.
 */
public final class ScheduleServiceGuideStep1 extends Activity {
}
