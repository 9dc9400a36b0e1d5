// Stand-in for com.facebook.ads.Ad of the Facebook Audience Network SDK (not served by any registry here).
package com.facebook.ads;

/** Any Audience Network ad, as handed to its listener. */
public interface Ad {
}
