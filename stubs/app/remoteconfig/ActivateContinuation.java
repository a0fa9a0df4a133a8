// Compile-only stand-in for the library types that the merged body of PreferenceActionHandler.apply
// names; no job reaches it.
package app.remoteconfig;

import app.remoteconfig.data.ConfigSnapshot;
import app.tasks.AsyncResult;
import app.tasks.PendingResult;
import app.tasks.ResultContinuation;

public final class ActivateContinuation implements ResultContinuation {
    public ActivateContinuation(RemoteConfig config, AsyncResult<ConfigSnapshot> fetched, AsyncResult<ConfigSnapshot> activated) {
    }

    @Override
    public Object onComplete(PendingResult task) {
        throw new UnsupportedOperationException();
    }
}
