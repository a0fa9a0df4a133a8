// Stand-in for Google Mobile Ads' InitializationStatus (shrunk name f3.a_2): its toString says
// whether the adapters are ready.
package f3;

public interface a_2 {
}
