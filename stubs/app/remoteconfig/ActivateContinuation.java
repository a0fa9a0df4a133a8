// Compile-only stand-in for the library types that the merged body of PreferenceActionHandler.then
// names; no job reaches it.
package app.remoteconfig;

import app.remoteconfig.data.ConfigSnapshot;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ActivateContinuation implements Continuation {
    public ActivateContinuation(RemoteConfig config, Task<ConfigSnapshot> fetched, Task<ConfigSnapshot> activated) {
    }

    @Override
    public Object then(Task task) {
        throw new UnsupportedOperationException();
    }
}
