// Stand-in for the Facebook Audience Network native ad (the obfuscated name the app uses): the
// ad's own title, text and icon address, and the listener that it is registered with, which hears
// of a click on the view registered for the ad.
package com.facebook.ads;

import android.view.View;

public class y implements a_2 {
    /** The ad's image: a() is its address. */
    public static final class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String a() {
            return url;
        }
    }

    private final String title;
    private final String body;
    private final Image icon;
    private i listener;

    public y(String title, String body, String iconUrl) {
        this.title = title;
        this.body = body;
        this.icon = new Image(iconUrl);
    }

    public String f() {
        return title;
    }

    public String h() {
        return body;
    }

    public Image e() {
        return icon;
    }

    public void a(i listener) {
        this.listener = listener;
    }

    /** A click on this view, the ad's cell, is reported to the listener as the ad's click. */
    public void registerViewForInteraction(View view) {
        // Only clicks reach the listener: this stub never calls b(ad), while the Facebook SDK
        // reports an impression once a registered view shows.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.a(this);
            }
        });
    }

    /** Destroys the ad: it reports to nobody any more. */
    public void b() {
        listener = null;
    }
}
