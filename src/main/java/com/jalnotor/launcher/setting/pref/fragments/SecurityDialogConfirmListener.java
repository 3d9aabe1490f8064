/*
 * Confirm button of the security notice. It starts ChooseLockPattern from the owning fragment's
 * activity with request code 1101, the code that SettingsActivity.onActivityResult matches.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.content.DialogInterface;

import com.jalnotor.launcher.locker.ChooseLockPattern;

/**
 * The notice's confirm: the user sets a first unlock pattern, under request code 1101. The
 * settings activity opens SecurityPreferences once it is set.
 */
final class SecurityDialogConfirmListener implements DialogInterface.OnClickListener {
    final CommonPreferences owner;

    SecurityDialogConfirmListener(CommonPreferences owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any button given this listener starts pattern setup.
        ChooseLockPattern.start(this.owner.getActivity(), 1101);
    }
}
