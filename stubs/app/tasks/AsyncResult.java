// Compile-only stand-in for the library types that the merged bodies in CallbackAdapter,
// PreferenceActionHandler and NoOpHandler name; no job reaches them.
package app.tasks;

import java.util.concurrent.Executor;

public interface AsyncResult<T> {
    AsyncResult continueWith(Executor executor, ResultContinuation continuation);
}
