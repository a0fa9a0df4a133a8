// Compile-only stand-in for the library type that the merged body of InsetsPaddingListener.b names;
// no job reaches it.
package d;

public final class a_2 {
    public static String c(String a, String b) {
        return a + b;
    }
}
