// Stand-in for the cloud ("yeah") ad SDK's native ad (the obfuscated name the app uses): an ad view
// with the ad's own title and text. Only a test makes one, to hand it to CloudAdManager.
package com.cloudtech.ads.core;

import android.content.Context;

public class d extends j {
    private final String title;
    private final String desc;

    public d(Context context, String title, String desc) {
        super(context);
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
