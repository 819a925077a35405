package com.velvera.calgaryhyundai.pro.ui;

import android.app.Activity;

/**
 * Its screen lies outside this code; a tile only opens it.
 */
public final class FlashlightActivity extends Activity {
}
