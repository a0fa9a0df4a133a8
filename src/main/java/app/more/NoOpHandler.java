/*
 * Provides shared listeners that do nothing: a preference click handler that declines the click,
 * and a task continuation that ignores its result.
 */
package app.more;

import androidx.preference.Preference;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class NoOpHandler implements Preference.OnPreferenceClickListener, SuccessContinuation {
    /**
     * Both constants behave the same way; one is meant for click listeners and the other for
     * continuations.
     */
    public static final NoOpHandler NO_OP_CLICK = new NoOpHandler();
    public static final NoOpHandler NO_OP_SUCCESS = new NoOpHandler();

    @Override
    public final Task then(Object result) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) result;
        // The result is cast and then discarded, so the returned task is already complete with a
        // null value.
        return Tasks.forResult(null);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Returning false leaves the click to the preference's default handling.
        return false;
    }
}
