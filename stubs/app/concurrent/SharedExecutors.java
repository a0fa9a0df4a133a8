// Compile-only stand-in for the library type that the merged body of CallbackAdapter.onComplete
// names; no job reaches it.
package app.concurrent;

import java.util.concurrent.ExecutorService;

public final class SharedExecutors {
    public static ExecutorService executor;
}
