// Compile-only stand-in for the library types that the merged bodies in CallbackAdapter,
// PreferenceActionHandler and NoOpHandler name; no job reaches them.
package app.tasks;

public final class TaskUtils {
    public static AsyncResult whenAll(AsyncResult first, AsyncResult second) {
        throw new UnsupportedOperationException();
    }

    public static AsyncResult forResult(Object result) {
        throw new UnsupportedOperationException();
    }
}
