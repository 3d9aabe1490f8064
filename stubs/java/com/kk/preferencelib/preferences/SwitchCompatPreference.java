// Replacement for the preference library's switch: a switch preference that tells its
// OnValueChangeListener the new value after the user toggled it (not after setChecked from code).
package com.kk.preferencelib.preferences;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class SwitchCompatPreference extends SwitchPreference {
    private OnValueChangeListener listener;
    private boolean userToggle;

    public SwitchCompatPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Called only for the user's toggle, just before the switch takes the new value. */
    @Override
    protected boolean callChangeListener(Object newValue) {
        userToggle = super.callChangeListener(newValue);
        return userToggle;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (userToggle) {
            userToggle = false;
            if (listener != null) {
                listener.onValueChange(checked);
            }
        }
    }
}
