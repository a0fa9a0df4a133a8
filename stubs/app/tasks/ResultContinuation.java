// Compile-only stand-in for the library types that the merged bodies in CallbackAdapter,
// PreferenceActionHandler and NoOpHandler name; no job reaches them.
package app.tasks;

public interface ResultContinuation {
    Object onComplete(PendingResult task);
}
