/*
 * Drives the common settings screen: a switch that makes this app the default home launcher, an
 * entry into security and privacy, and a charging-screen switch. onCreate syncs both switches to
 * the real state; for the launcher switch it resolves which app answers the HOME intent. onResume
 * clears the launcher switch if the user came back without choosing this app. A change to the
 * launcher switch either shows a brand-specific hint dialog whose callback calls
 * setDefaultLauncher, or calls setDefaultLauncher directly. The listener classes read context and
 * defaultLauncherPref, so onCreate must set those fields first.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.text.TextUtils;

import com.jalnotor.launcher.setting.pref.HomeReset;
import com.jalnotor.launcher.util.Slog;
import com.kk.preferencelib.preferences.OnValueChangeListener;
import com.kk.preferencelib.preferences.SwitchCompatPreference;
import com.note8launcher.samsunggalaxy.R;

public class CommonPreferences extends BasePreferences implements OnValueChangeListener {

	/**
	 * Holds the host activity from onCreate onward; the listener classes read it, so it is null
	 * before then.
	 */
	Context context;
    SwitchCompatPreference defaultLauncherPref;
    SwitchCompatPreference chargingScreenPref;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.common_preferences);

        this.context = getActivity();

        defaultLauncherPref = (SwitchCompatPreference) findPreference("pref_set_default_launcher");
        if (defaultLauncherPref != null) {
            // This only forces the switch on. A stale "on" value is corrected in onResume instead.
            if (isDefaultLauncherSet() && !defaultLauncherPref.isChecked()) {
                defaultLauncherPref.setChecked(true);
            }
            
            // The fragment itself handles launcher-switch changes through onValueChange.
            defaultLauncherPref.setOnValueChangeListener(this);
        }

        Preference securityPrivacyPref = findPreference("pref_common_security_and_privacy");
        if (securityPrivacyPref != null) {
            securityPrivacyPref.setOnPreferenceClickListener(new SecurityPrivacyClickListener(this));
        }
        
        chargingScreenPref = (SwitchCompatPreference) findPreference("pref_enable_charging_screen");
        // The charging switch mirrors the flag kept by the charging prefs, not the value stored
        // for the preference.
        if(com.charging.model.ChargingPrefs.isChargingScreenEnabled(context)){
        	chargingScreenPref.setChecked(true);
        }else{
        	chargingScreenPref.setChecked(false);
        }
        
        chargingScreenPref.setOnValueChangeListener(new ChargingScreenChangeListener(this));
        
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Leaving the system chooser without picking this app leaves the switch on, so it is
        // turned off here.
        if (!isDefaultLauncherSet() && defaultLauncherPref.isChecked()) {
            // The listener is detached around setChecked so that, if setChecked notifies it, this
            // programmatic change does not run the launcher flow again.
            defaultLauncherPref.setOnValueChangeListener(null);
            defaultLauncherPref.setChecked(false);
            defaultLauncherPref.setOnValueChangeListener(this);
        }
    }

    /**
     * Resolves the default activity for a MAIN/HOME intent and returns true only when one resolves
     * and belongs to this app's package. When no default is set, resolveActivity may return the
     * platform chooser, whose package differs, so the result is false.
     */
    final boolean isDefaultLauncherSet() {
        Intent launcherIntent = new Intent("android.intent.action.MAIN");
        launcherIntent.addCategory("android.intent.category.HOME");
        ResolveInfo defaultLauncherInfo = this.context.getPackageManager().resolveActivity(launcherIntent, 0);
        return defaultLauncherInfo != null && TextUtils.equals(this.context.getPackageName(), defaultLauncherInfo.activityInfo.packageName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the system's home choice by one of four paths chosen from Build.BRAND and Build.MODEL:
     * the preferred-apps settings screen, the platform resolver activity, a hint dialog only, or a
     * toggle of the HomeReset component. Start failures on the first two paths are caught, so the
     * settings screen stays up.
     */
    public final void setDefaultLauncher(Context preferenceContext) {
    	  String brand = Build.BRAND;
          String model = Build.MODEL;

          // This path matches either one brand or one model string. It targets the preferred-apps
          // settings activity only if the resolver exists; otherwise it starts the bare MAIN
          // intent.
          if(TextUtils.equals("HONOR", brand) || TextUtils.equals("NEM-TL00H", model)) {
              Intent intent = new Intent(Intent.ACTION_MAIN);

              if(isResolverActivityAvailable(preferenceContext)) {
                  intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$PreferredListSettingsActivity"));
              }

              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

              try{
                  preferenceContext.startActivity(intent);
              }catch (Exception ex) {
                  ex.printStackTrace();
              }
          } else if(brand.equals("Xiaomi")) {
              // This path compares only the brand. It starts a HOME intent, aimed at the platform
              // resolver when that exists so the chooser appears, and ignores any failure.
              Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
              launcherIntent.addCategory(Intent.CATEGORY_HOME);
              if(isResolverActivityAvailable(preferenceContext)) {
                  launcherIntent.setComponent(new ComponentName("android" ,"com.android.internal.app.ResolverActivity"));
              }
              launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

              try {
                  preferenceContext.startActivity(launcherIntent);
              }catch (Exception ex) {
                  
              }
          } else if(model.contains("Coolpad")) {
        	  
        	  // On models whose name contains this string, no intent is started; the user sees
        	  // only a hint dialog, and the preference context is handed to the dialog callback.
        	  com.afollestad.materialdialogs.m dialogBuilder = new com.afollestad.materialdialogs.m(this.context);
              dialogBuilder.a(R.string.pref_set_default_launcher_title)
              .b(R.string.set_default_launcher_hint)
              .c(R.string.got_it)
              .a(new DefaultLauncherHintCallback(this,preferenceContext));

              dialogBuilder.d().show();
          } else {

              Slog.trace();
              
              // HomeReset is enabled only around the launch of the HOME intent and is disabled
              // right after. DONT_KILL_APP keeps this process alive through both state changes.
              final PackageManager pm = preferenceContext.getPackageManager();
              final ComponentName name = new ComponentName(preferenceContext, HomeReset.class);
              pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
              // The cast below needs preferenceContext to be an Activity; the callers shown pass
              // getActivity() or the context saved by the dialog callback.
              Intent selector = new Intent(Intent.ACTION_MAIN);
              selector.addCategory(Intent.CATEGORY_HOME);
              ((Activity) preferenceContext).startActivityForResult(selector, 2101);
              // Disabling happens as soon as startActivityForResult returns, not when the result
              // with request code 2101 arrives.
              pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

              Slog.trace();
          }

    }

    /**
     * Looks up the platform resolver activity by explicit component. Any exception from the lookup
     * is swallowed and reported as false.
     */
    static public boolean isResolverActivityAvailable(Context context) {

        boolean isAvailable = false;

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("android","com.android.internal.app.ResolverActivity"));

        try {
            ComponentName component = intent.resolveActivity(context.getPackageManager());
            if(component != null) {

                isAvailable = true;
            }
        }catch(Exception e) {

        }

        return isAvailable;
    }

    /**
     * Used when no unlock pattern is stored. Confirm hands off to SecurityDialogConfirmListener;
     * cancel only closes the dialog.
     */
    static void showSecurityPrivacyDialog(CommonPreferences preferences, Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(R.string.notice);
        dialogBuilder.setMessage(R.string.dialog_security_and_privacy_message);
        dialogBuilder.setPositiveButton(R.string.confirm, new SecurityDialogConfirmListener(preferences));
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        dialogBuilder.show();
    }

	@Override
	public final void onValueChange(Object newValue) {
		boolean isChecked = (Boolean) newValue;

        if (isChecked) {
            // The dialog appears only when the switch already reads checked. The message is chosen
            // by an exact, case-sensitive match of Build.BRAND against four brand strings, with a
            // generic message otherwise.
            if (defaultLauncherPref.isChecked()) {
               Context preferenceContext = getActivity();
                com.afollestad.materialdialogs.m dialogBuilder = new com.afollestad.materialdialogs.m(preferenceContext);

                String brand = Build.BRAND;
                if(brand.equals("Xiaomi")) {
                    dialogBuilder.b(preferenceContext.getResources().getString(R.string.pref_set_default_launcher_dialog_on_xiaomi_msg));
                } else if(brand.equals("Meizu")) {
                    dialogBuilder.b(preferenceContext.getResources().getString(R.string.pref_set_default_launcher_dialog_on_meizu_msg));
                } else if(brand.equals("HONOR")) {
                    dialogBuilder.b(preferenceContext.getResources().getString(R.string.pref_set_default_launcher_dialog_on_honor_msg));
                } else if (brand.equals("samsung")) {
		             dialogBuilder.b(preferenceContext.getResources().getString(R.string.pref_set_default_launcher_dialog_on_samsung_msg));
                } else {
                    dialogBuilder.b(preferenceContext.getResources().getString(R.string.pref_set_default_launcher_dialog_on_msg));
                }
                // The positive callback runs setDefaultLauncher. The dismiss listener then
                // re-syncs the switch with the real default, however the dialog closes.
                dialogBuilder.a(R.string.pref_set_default_launcher_title)
                        .c(R.string.pref_set_default_launcher_title) 
                        .a(new DefaultLauncherDialogCallback(this, preferenceContext))
                        .a(new DefaultLauncherDismissListener(this))
                        .d().show();
            }
        } else if (!defaultLauncherPref.isChecked()) {
            // When the new value is false and the switch reads unchecked, the chooser flow runs
            // directly, without a dialog.
            setDefaultLauncher(getActivity());
        }
		
	}
}
