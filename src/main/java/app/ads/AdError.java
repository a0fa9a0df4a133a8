/*
 * Immutable error holding a code, message and domain, plus an optional cause that can have its own
 * cause, so errors form a chain. The chain can be turned into a tn object or into nested JSON, and
 * toString prints that JSON.
 */
package app.ads;

import androidx.annotation.RecentlyNonNull;

import e4.tn;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError {

    public final int code;
    public final String message;
    public final String domain;
   
    public final AdError cause;
   
    /**
     * Only one level of cause is carried over: the cause's own cause is passed as null, and the
     * last argument is null at both levels.
     */
    public final tn toInternalError() {
        AdError adError = this.cause;
        tn causeError = adError == null ? null : new tn(adError.code, adError.message, adError.domain, null, null);

        return new tn(this.code, this.message, this.domain, causeError, null);
    }

    public AdError(int code, @RecentlyNonNull String message, @RecentlyNonNull String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = null;
    }

    public AdError(int code, @RecentlyNonNull String message, @RecentlyNonNull String domain,
                    AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    @RecentlyNonNull
    public JSONObject toJson() throws JSONException {
        Object causeJson;
        JSONObject json = new JSONObject();
        json.put("Code", this.code);
        json.put("Message", this.message);
        json.put("Domain", this.domain);
        AdError adError = this.cause;
        // A missing cause is written as the string "null", not as JSON null; a present cause
        // recurses through the rest of the chain.
        if (adError == null) {
            causeJson = "null";
        } else {
            causeJson = adError.toJson();
        }
        json.put("Cause", causeJson);
        return json;
    }

    @Override
    @RecentlyNonNull
    public String toString() {
        String text = "Error forming toString output.";
        try {
            // Indents by 2 spaces; on JSONException the fallback text above is returned instead.
            text = toJson().toString(2);
        } catch (JSONException e) {
        }
        return text;
    }
}
