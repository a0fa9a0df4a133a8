// Compile-only stand-in for the library types that the merged body of CallbackAdapter.map names; no
// job reaches it.
package app.storage;

import app.metrics.DroppedEvent;

public final class EventStore {
    public interface Mapper {
        Object map(Object o);
    }

    public void recordDroppedEvents(long count, DroppedEvent.Reason reason, String id) {
        throw new UnsupportedOperationException();
    }
}
