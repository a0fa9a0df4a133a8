// Stand-in for Facebook Audience Network's AdSettings: test devices change nothing, as no ad loads.
package com.facebook.ads;

public final class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
