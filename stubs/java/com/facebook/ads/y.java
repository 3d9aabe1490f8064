// Stand-in for the Facebook Audience Network native ad (the obfuscated name the app uses): the
// ad's own title, text and icon address, and the listener that it is registered with.
package com.facebook.ads;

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

    /** Destroys the ad: it reports to nobody any more. */
    public void b() {
        listener = null;
    }
}
