/*
 * Builder fills a jr request, starting with a fixed string in request.d and adding network extras
 * to request.b; the holder wraps the finished request in a kr configuration.
 */
package app.ads;

import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import com.google.ads.mediation.admob.AdMobAdapter;

import e4.jr;
import e4.kr;

public class AdRequestHolder {
    public static class RequestBuilder {

        public final jr request = new jr();

        public RequestBuilder() {
            request.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        }

        @RecentlyNonNull
        public RequestBuilder addNetworkExtras(
                @RecentlyNonNull Class<Object> cls,
                @RecentlyNonNull Bundle bundle) {
            // A second call for the same class replaces the earlier bundle.
            request.b.putBundle(cls.getName(), bundle);
            // The fixed string is removed only for AdMobAdapter when its bundle holds
            // "_emulatorLiveAds" as true; a missing key reads as false.
            if (cls.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
                request.d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
            }
            return this;
        }

    }

    public final kr configuration;

    public AdRequestHolder(@RecentlyNonNull RequestBuilder builder){
        this.configuration = new kr(builder.request);
    }
}
