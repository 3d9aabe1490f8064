/*
 * Reacts to the charging-screen switch by saving the new enabled flag and then starting or
 * stopping the shared charging manager to match it.
 */
package com.jalnotor.launcher.setting.pref.fragments;

final class ChargingScreenChangeListener implements com.kk.preferencelib.preferences.OnValueChangeListener {
    final CommonPreferences owner;

    ChargingScreenChangeListener(CommonPreferences owner) {
        this.owner = owner;
    }

	@Override
	public final void onValueChange(Object newValue) {
		// The switch delivers a Boolean; any other value type fails this cast with a
		// ClassCastException.
		boolean checked = (Boolean) newValue;
		
		if (checked) {
			com.charging.model.ChargingPrefs.setChargingScreenEnabled(this.owner.context,true);
			com.charging.manager.ChargingManager.getInstance(this.owner.context).start();
		}else{
			com.charging.model.ChargingPrefs.setChargingScreenEnabled(this.owner.context,false);
			com.charging.manager.ChargingManager.getInstance(this.owner.context).stop();
		}
	}
    }
