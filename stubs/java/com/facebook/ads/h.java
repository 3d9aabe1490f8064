// Stand-in for the Facebook Audience Network ad error: b() is its message.
package com.facebook.ads;

public class h {
    private final String message;

    public h(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
