// Stand-in for the Facebook Audience Network native-ads manager listener: a() when ads loaded,
// a(h) when the load failed.
package com.facebook.ads;

public interface as {
    void a();

    void a(h error);
}
