// Stand-in for Facebook Audience Network's Ad (not served): a marker for the ad a callback is about.
package com.facebook.ads;

public interface Ad {
}
