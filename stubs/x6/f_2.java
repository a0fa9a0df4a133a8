// Compile-only stand-in for the library type that the merged body of InsetsPaddingListener.b names;
// no job reaches it.
package x6;

public final class f_2 {
    public f_2(String filename, byte[] contents, Object c) {
    }
}
