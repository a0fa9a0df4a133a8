// Compile-only stand-in for the library type that the merged body of NoOpHandler.then names; no
// job reaches it.
package com.google.firebase.remoteconfig.internal;

public final class a_2 {
    public static final class a_3 {
    }
}
