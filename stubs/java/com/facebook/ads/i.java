// Stand-in for the Facebook Audience Network ad listener: a(ad) on a click, b(ad) on an
// impression, a_(error) on a failure.
package com.facebook.ads;

public interface i {
    void a(a_2 ad);

    void b(a_2 ad);

    void a_(h error);
}
