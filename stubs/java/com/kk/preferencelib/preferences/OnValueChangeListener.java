// Replacement for the preference library's listener: hears the new value after the user changed
// a preference.
package com.kk.preferencelib.preferences;

public interface OnValueChangeListener {
    void onValueChange(Object newValue);
}
