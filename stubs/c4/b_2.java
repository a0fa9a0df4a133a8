// Stand-in for Google Play services' object wrapper (shrunk name c4.b_2).
package c4;

public final class b_2<T> {

    public b_2(T object) {
    }
}
