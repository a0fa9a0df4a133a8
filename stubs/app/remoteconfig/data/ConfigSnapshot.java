// Compile-only stand-in for the library types that the merged body of PreferenceActionHandler.then
// names; no job reaches it.
package app.remoteconfig.data;

public final class ConfigSnapshot {
}
