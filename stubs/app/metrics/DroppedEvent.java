// Compile-only stand-in for the library types that the merged body of CallbackAdapter.map names; no
// job reaches it.
package app.metrics;

public final class DroppedEvent {
    public enum Reason {
        MAX_RETRIES_REACHED
    }
}
