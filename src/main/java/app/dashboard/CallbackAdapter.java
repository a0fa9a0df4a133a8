/*
 * Adapts one target object to three callback roles. As a cursor mapper it files dropped-event
 * counts with an event store. As a native ad listener it swaps the dashboard's AdMob native ad. As
 * a task continuation it copies a task's outcome into a completion source. Each callback casts
 * target to its own type on every call, so an instance can only serve the role that matches the
 * object it was built with.
 */
package app.dashboard;

import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;

import app.metrics.DroppedEvent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.storage.EventStore;

import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

/**
 * One class serving three callback roles. target must be the type each method casts it to
 * (EventStore, DashboardFragment or TaskCompletionSource), or the cast throws ClassCastException.
 */
public final class CallbackAdapter implements NativeAd.OnNativeAdLoadedListener, EventStore.Mapper, Continuation {
    public final Object target;
    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Object map(Object o) {
        EventStore store = (EventStore) target;
        Cursor cursor = (Cursor) o;
        // Each row gives a dropped-event count in column 0 and a request id in column 1, and every
        // row is recorded under MAX_RETRIES_REACHED; a cursor with no rows records nothing.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String requestId = cursor.getString(1);
            store.recordDroppedEvents(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, requestId);
        }
        return null;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        DashboardFragment fragment = (DashboardFragment) target;
        Log.d("TAG", "onNativeAdLoaded: ");
        // An ad that arrives after the activity has begun to go away is destroyed at once instead
        // of being kept or shown.
        if (fragment.activity.isDestroyed() || fragment.activity.isFinishing() || fragment.activity.isChangingConfigurations()) {
            ad.destroy();
            return;
        }
        NativeAd previous = fragment.nativeAd;
        // The previously held ad is destroyed before the new one takes its place, so the fragment
        // keeps only one.
        if (previous != null) {
            previous.destroy();
        }
        fragment.nativeAd = ad;
        // The ad is stored even when it is not shown; it is rendered only when the network setting
        // equals "admob", ignoring case, and ads are enabled.
        if (MainActivity.adNetwork.equalsIgnoreCase("admob") && MainActivity.adsEnabled) {
            NativeAdView adView = (NativeAdView) LayoutInflater.from(fragment.getContext()).inflate(R.layout.ad_layout, null);
            fragment.populateAdView(fragment.nativeAd, adView);
            fragment.adPlaceholder.removeAllViews();
            fragment.adPlaceholder.addView(adView);
        }
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource sink = (TaskCompletionSource) target;
        if (task.isSuccessful()) {
            sink.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task is expected to carry an exception; if it has none, this throws
            // NullPointerException before the sink is touched.
            Objects.requireNonNull(exception);
            sink.setException(exception);
        }
        return null;
    }
}
