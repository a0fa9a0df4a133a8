// Compile-only stand-in for the library types that the merged body of CallbackAdapter.map names; no
// job reaches it.
package app.config;

public final class StoreConfig {
}
