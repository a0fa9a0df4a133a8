// Stand-in for Google Play services' Preconditions (shrunk name w3.m_2): i(...) is checkNotNull.
package w3;

public final class m_2 {

    public static <T> T i(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
