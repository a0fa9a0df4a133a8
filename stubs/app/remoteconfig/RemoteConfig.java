// Compile-only stand-in for the library types that the merged body of PreferenceActionHandler.apply
// names; no job reaches it.
package app.remoteconfig;

import app.remoteconfig.data.ConfigSnapshot;
import app.tasks.AsyncResult;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public final class RemoteConfig {
    public Supplier<AsyncResult<ConfigSnapshot>> fetchedConfigs;
    public Supplier<AsyncResult<ConfigSnapshot>> activatedConfigs;
    public Executor executor;
}
