/*
 * Wraps an io response and converts its tn error into an AdError once, at construction. toJson
 * renders the adapter, latency, credentials and error, and toString prints that JSON indented by
 * 2.
 */
package app.ads;

import androidx.annotation.RecentlyNonNull;

import e4.io;
import e4.tn;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseInfo {

    public final AdError error;
    public final io response;

    public ResponseInfo(io response){
        this.response = response;
        tn responseError = response.s;
        // A response without an error leaves error null, and H() is not called.
        this.error = responseError == null ? null : responseError.H();
    }

    @RecentlyNonNull
    public final JSONObject toJson() throws JSONException {
        Object errorJson;
        JSONObject json = new JSONObject();
        json.put("Adapter", this.response.q);
        json.put("Latency", this.response.r);
        JSONObject credentials = new JSONObject();
        // Each credential key is copied into a nested object; an empty map yields {}.
        for (String str : this.response.t.keySet()) {
            credentials.put(str, this.response.t.get(str));
        }
        json.put("Credentials", credentials);
        AdError adError = this.error;
        // A null error is written as the string "null", as AdError does for its cause.
        if (adError == null) {
            errorJson = "null";
        } else {
            errorJson = adError.toJson();
        }
        json.put("Ad Error", errorJson);
        return json;
    }

    @Override
    @RecentlyNonNull
    public String toString() {
        String str = "Error forming toString output.";
        // Any JSONException leaves the fallback text.
        try {
            str = toJson().toString(2);
        } catch (JSONException e) {
        }
        return str;
    }
}
