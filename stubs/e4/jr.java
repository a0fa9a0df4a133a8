// Stand-in for Google Mobile Ads' ad request builder (shrunk name e4.jr): d holds the test device
// ids that the code adds.
package e4;

import java.util.HashSet;
import java.util.Set;

public final class jr {
    public final Set<String> d = new HashSet<>();
}
