// Compile-only stand-in for the library types that the merged body of PreferenceActionHandler.then
// names; no job reaches it.
package app.remoteconfig;

import app.remoteconfig.data.ConfigSnapshot;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public final class RemoteConfig {
    public Supplier<Task<ConfigSnapshot>> fetchedConfigs;
    public Supplier<Task<ConfigSnapshot>> activatedConfigs;
    public Executor executor;
}
