/*
 * Two-step pattern setup built on PatternView. The first drawn pattern is kept in firstPattern and
 * the second must equal it; a mismatch clears firstPattern, so the next drawing counts as a new
 * first. Only a match saves and finishes with RESULT_OK; leaving with Back leaves the stored
 * pattern unchanged, and the caller gets RESULT_CANCELED.
 */
package com.jalnotor.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnotor.launcher.settings.SettingData;
import com.note8launcher.samsunggalaxy.R;

/**
 * Sets the unlock pattern: the user draws it, then draws it again to confirm. A match is stored
 * through SettingData and returns RESULT_OK; a mismatch starts over.
 */
public class ChooseLockPattern extends Activity implements PatternView.OnPatternListener {
    /**
     * null means the next pattern drawn is the first of a pair.
     */
    private String firstPattern;
    private TextView message;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pattern_activity);
        message = findViewById(R.id.pattern_message);
        message.setText(R.string.pattern_draw_new);
        ((PatternView) findViewById(R.id.pattern_view)).setOnPatternListener(this);
    }

    @Override
    public void onPattern(String pattern) {
        if (firstPattern == null) {
            firstPattern = pattern;
            message.setText(R.string.pattern_draw_again);
        } else if (firstPattern.equals(pattern)) {
            SettingData.setUnlockPattern(this, pattern);
            setResult(RESULT_OK);
            finish();
        } else {
            firstPattern = null;
            message.setText(R.string.pattern_mismatch);
        }
    }
}
