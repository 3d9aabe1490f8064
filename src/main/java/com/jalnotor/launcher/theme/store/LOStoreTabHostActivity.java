/*
 * Builds a tab host with a single tab whose content is ThemeTabActivity. That activity makes its
 * tab current once it is ready.
 */
package com.jalnotor.launcher.theme.store;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.note8launcher.samsunggalaxy.R;

/**
 * The store's tab host: ThemeTabActivity runs as its theme tab, with this activity's extras.
 */
public class LOStoreTabHostActivity extends TabActivity {
    static final String THEME_TAB = "theme";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost host = getTabHost();
        // putExtras(getIntent()) copies this activity's extras, such as extra_installed_tab, into
        // the embedded activity's intent.
        Intent theme = new Intent(this, ThemeTabActivity.class).putExtras(getIntent());
        host.addTab(host.newTabSpec(THEME_TAB).setIndicator(getString(R.string.pref_header_theme)).setContent(theme));
    }

    /** Called by ThemeTabActivity once it is built: its tab becomes the current one. */
    public void onThemeTabCreated() {
        // Selecting by tag works only because the tab was added under THEME_TAB in onCreate.
        getTabHost().setCurrentTabByTag(THEME_TAB);
    }
}
