/*
 * Supplies the preview icon for the theme entry. It reads the chosen icon theme package and uses a
 * built-in drawable when the package is one of two built-in ids; otherwise it asks PackageManager
 * for that app's icon. If the package is not installed, the lookup throws, the stack trace is
 * printed and an ImageView with no image is still set. The method returns true.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.note8launcher.samsunggalaxy.R;

final class ThemeIconPreviewCallback implements com.jalnotor.launcher.setting.pref.IconLoader {
    final ThemePreferences owner;

    ThemeIconPreviewCallback(ThemePreferences owner) {
        this.owner = owner;
    }

    @Override
	public final boolean loadIcon() {
            ImageView image = new ImageView(owner.getActivity());
            String iconThemePackage = com.jalnotor.launcher.settings.SettingData.getIconThemePackage(owner.getActivity());
            try {
                if(TextUtils.equals(iconThemePackage, "com.jalnotor.launcher.s8")||TextUtils.equals(iconThemePackage, "com.jalnotor.launcher")){

                    image.setImageResource(R.drawable.theme_builtin_icon);
                }else{

                    image.setImageDrawable(owner.getActivity().getPackageManager().getApplicationIcon(iconThemePackage));
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            owner.themePref.setIconView(image);
            return true;
        }
    }
