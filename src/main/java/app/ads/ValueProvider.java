/*
 * Implements o1_2, whose zza_2 returns bc.r.zza().zza(), and offers static helpers plus shared
 * default instances.
 */
package app.ads;

import j4.bc;

import n4.o1_2;
import n4.p1_2;
import n4.q1_2;

import y5.s0_2;

public class ValueProvider implements o1_2 {

    public static final s0_2 defaultHelper = new s0_2();

    public static final ValueProvider defaultInstance = new ValueProvider();

    @Override
    public Object zza_2() {
        p1_2 supplier = q1_2.b;
        return bc.r.zza().zza();
    }

    public ValueProvider() {
    }

    // Maps 0..4 to 1..5; anything else to 0
    public static int toCode(int i) {
        return i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? 0 : 5 : 4 : 3 : 2 : 1;
    }

    /**
     * Null-safe equality: identical references, including two nulls, are equal; a null first
     * argument with a non-null second gives false; otherwise obj.equals decides.
     */
    public static boolean areEqual(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        return obj.equals(obj2);
    }

    public ValueProvider(int i, String str, long j) {
    }

    public ValueProvider(int i, float f, float f2) {
    }

}
