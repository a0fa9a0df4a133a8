/*
 * Handles three unrelated callbacks, each casting target to its own type. A preference click asks
 * for confirmation before deleting every extracted APK. A continuation waits for the fetched and
 * activated config tasks and then hands both to ActivateContinuation. A touch handler drives the
 * fast scroller's handle drag and returns whether the touch is consumed.
 */
package app.more;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;

import androidx.preference.Preference;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quataza.andriod.ui.more.SettingsActivity;

import app.apk.ApkFiles;
import app.detail.callbacks.ChoiceDialogClickListener;
import app.fastscroll.FastScroller;
import app.remoteconfig.ActivateContinuation;
import app.remoteconfig.RemoteConfig;
import app.remoteconfig.data.ConfigSnapshot;

/**
 * One class serves three roles, and target's type must match the method called: SettingsFragment
 * for clicks, RemoteConfig for then, FastScroller for handleTouch. A mismatch throws
 * ClassCastException.
 */
public final class PreferenceActionHandler implements Preference.OnPreferenceClickListener, SuccessContinuation {
    public final Object target;

    public PreferenceActionHandler(Object target) {
        this.target = target;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment) this.target;
        // The dialog appears only when requestStoragePermissions returns true; fragment.context
        // must be an Activity.
        if (ApkFiles.requestStoragePermissions((Activity) fragment.context)) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.context);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure to delete all the extracted apk files?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new DeleteConfirmListener(fragment));
            builder.setNegativeButton("No", new ChoiceDialogClickListener(fragment, 1));
            builder.show();
        }
        // Returns false in both cases, so the preference's default click handling still runs.
        return false;
    }

    @Override
    public Task then(Object result) {
        RemoteConfig config = (RemoteConfig) this.target;
        Void ignored = (Void) result;
        Task<ConfigSnapshot> fetched = config.fetchedConfigs.get();
        Task<ConfigSnapshot> activated = config.activatedConfigs.get();
        // whenAll completes once both tasks finish, whether they succeed or fail, so
        // ActivateContinuation receives both tasks and runs on config.executor.
        return Tasks.whenAll(fetched, activated).continueWith(config.executor, new ActivateContinuation(config, fetched, activated));
    }

    public boolean handleTouch(Object touchEvent) {
        FastScroller scroller = (FastScroller) this.target;
        MotionEvent event = (MotionEvent) touchEvent;
        boolean intercepted = false;
        if (scroller.enabled) {
            float x = event.getX();
            float y = event.getY();
            Rect bounds = scroller.getBounds();
            // 0 = down, 1 = up, 2 = move, 3 = cancel
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        // A drag starts from a move only when the finger went down on the track
                        // and has since moved vertically by more than touchSlop.
                        if (!scroller.dragging && scroller.isTouched(scroller.track, scroller.downX, scroller.downY) && Math.abs(y - scroller.downY) > scroller.touchSlop) {
                            if (scroller.isTouched(scroller.handle, scroller.downX, scroller.downY)) {
                                // If the finger went down on the handle, the drag is measured from
                                // the previous event's y so that the handle does not jump. This
                                // covers a handle that was invisible at down time.
                                scroller.dragStartY = scroller.lastY;
                                scroller.dragStartOffset = scroller.offset;
                            } else {
                                scroller.dragStartY = y;
                                // A press on the track centres the handle on the finger. For
                                // example, y=300, bounds.top=100 and handleHeight=40 give offset
                                // 300-100-20=180.
                                scroller.scrollTo(scroller.dragStartOffset = (int) (y - bounds.top - scroller.handleHeight / 2.0F));
                            }
                            scroller.setDragging(true);
                        }
                        if (scroller.dragging) {
                            // The offset follows the finger relative to the drag start. With a
                            // start offset of 180 and dragStartY 300, moving to y=320 scrolls to
                            // 200; right after a jump this repeats the same offset.
                            scroller.scrollTo(scroller.dragStartOffset + (int) (y - scroller.dragStartY));
                        }
                    } else if (action == MotionEvent.ACTION_CANCEL) {
                        scroller.setDragging(false);
                    }
                } else {
                    scroller.setDragging(false);
                }
            } else {
                scroller.downX = x;
                scroller.downY = y;
                // Starting a drag on down requires the handle to be visible (alpha above 0) and to
                // contain the touch point.
                if (scroller.handle.getAlpha() > 0.0F && scroller.isTouched(scroller.handle, x, y)) {
                    scroller.dragStartY = y;
                    scroller.dragStartOffset = scroller.offset;
                    scroller.setDragging(true);
                }
            }
            // lastY is updated on every event, including those that do not drag, so a later drag
            // start from the handle uses the latest position.
            scroller.lastY = y;
            // While dragging, the touch is reported as intercepted, so the scrolled view does not
            // also receive it.
            intercepted = scroller.dragging;
        }
        return intercepted;
    }
}
