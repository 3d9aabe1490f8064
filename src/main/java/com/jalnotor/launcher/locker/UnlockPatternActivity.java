/*
 * Pattern check screen: each drawn pattern is compared with the one SettingData holds. A match
 * finishes with RESULT_OK; a miss only changes the message, so the user can draw again without
 * limit.
 */
package com.jalnotor.launcher.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnotor.launcher.settings.SettingData;
import com.note8launcher.samsunggalaxy.R;

/**
 * Asks for the stored unlock pattern. A match returns RESULT_OK; a wrong one says so and the user
 * may try again.
 */
public class UnlockPatternActivity extends Activity implements PatternView.OnPatternListener {
    private TextView message;

    /**
     * The context must be an Activity, which gets the result. packageName is the locked app
     * (null from the settings).
     */
    public static void start(Context context, int requestCode, String packageName) {
        ((Activity) context).startActivityForResult(new Intent(context, UnlockPatternActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pattern_activity);
        message = findViewById(R.id.pattern_message);
        message.setText(R.string.pattern_draw_unlock);
        ((PatternView) findViewById(R.id.pattern_view)).setOnPatternListener(this);
    }

    @Override
    public void onPattern(String pattern) {
        // pattern is the receiver and is never empty, since PatternView only reports non-empty
        // patterns, so a null stored value can't throw here.
        if (pattern.equals(SettingData.getUnlockPattern(this))) {
            setResult(RESULT_OK);
            finish();
        } else {
            // No result is set, so leaving with Back gives the caller RESULT_CANCELED.
            message.setText(R.string.pattern_wrong);
        }
    }
}
