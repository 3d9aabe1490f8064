// Stand-in for the Facebook Audience Network ad type (the obfuscated name the app uses).
package com.facebook.ads;

public interface a_2 {
}
