// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (shrunk name f3.b_2).
package f3;

public interface b_2 {
    void a(a_2 initializationStatus);
}
