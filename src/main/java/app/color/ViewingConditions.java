/*
 * Builds one fixed set of colour viewing parameters and exposes it as DEFAULT through public final
 * fields. The static initialiser derives each value in turn from the array d8.b_2.s, the 3x3
 * matrix d8.b_2.q and results of d8.b_2.q(float). It then hands the results to the constructor,
 * which only stores them.
 */
package app.color;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;

    public final float n;

    public final float aw;

    public final float nbb;

    public final float ncb;

    public final float c;

    public final float nc;

    public final float[] rgbD;

    public final float fl;

    public final float fLRoot;

    public final float z;

    static {
        float[] whitePoint = d8.b_2.s;
        float adaptingLuminance = (float) (d8.b_2.q(50.0f) * 63.66197723675813 / 100.0);
        float backgroundLstar = 50.0f;
        float[][] matrix = d8.b_2.q;
        // Each of rX, gX and bX is one matrix row dotted with whitePoint.
        float rX = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1] + whitePoint[2] * matrix[0][2];
        float gX = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1] + whitePoint[2] * matrix[1][2];
        float bX = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1] + whitePoint[2] * matrix[2][2];
        float nc = 1.0f;
        // nc is fixed at 1.0 just above, so this test always picks 0.69.
        float c = nc >= 0.9d ? 0.69f : 0.655f;
        // With adaptingLuminance 0, d = 1 - exp(-42/92) * 0.2778 ≈ 0.824, which the clamp below
        // keeps as is; the clamp holds d within 0 to 1.
        float d = nc * (1.0f - ((float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f) * 0.2777778f));
        double dCheck = (double) d;
        if (dCheck > 1.0) {
            d = 1.0f;
        } else if (dCheck < 0.0) {
            d = 0.0f;
        }
        // Each channel blends 100/rX (or gX, bX) with 1 by weight d: d = 1 gives 100/rX, d = 0
        // gives 1.
        float[] rgbD =
                new float[] {
                        d * (100.0f / rX) + 1.0f - d, d * (100.0f / gX) + 1.0f - d, d * (100.0f / bX) + 1.0f - d
                };
        // For adaptingLuminance 0, k = 1 and k4F = 0, so fl comes out as 0.
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl =
                (k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance));
        float n = d8.b_2.q(backgroundLstar) / whitePoint[1];
        double nDouble = (double) n;
        // For n = 1 this gives z = 2.48 and nbb = 0.725; ncb always equals nbb.
        float z = (float) Math.sqrt(nDouble) + 1.48f;
        float nbb = 0.725f / (float) Math.pow(nDouble, 0.2);
        float ncb = nbb;
        float[] rgbAFactors =
                new float[] {
                        (float)
                                Math.pow(
                                        fl * rgbD[0] * rX / 100.0,
                                        0.42),
                        (float)
                                Math.pow(
                                        fl * rgbD[1] * gX / 100.0,
                                        0.42),
                        (float)
                                Math.pow(
                                        fl * rgbD[2] * bX / 100.0,
                                        0.42)
                };
        // Each factor x becomes 400x / (x + 27.13), so x = 27.13 yields 200.
        float[] rgbA =
                new float[] {
                        (400.0f * rgbAFactors[0]) / (rgbAFactors[0] + 27.13f),
                        (400.0f * rgbAFactors[1]) / (rgbAFactors[1] + 27.13f),
                        (400.0f * rgbAFactors[2]) / (rgbAFactors[2] + 27.13f)
                };
        // Weighs the three adapted channels 2 : 1 : 0.05, then scales by nbb.
        float aw = ((2.0f * rgbA[0]) + rgbA[1] + (0.05f * rgbA[2])) * nbb;
        DEFAULT = new ViewingConditions(n, aw, nbb, ncb, c, nc, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    public ViewingConditions(
            float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float fLRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        // Stores the caller's array reference; final fixes the field, not the array's contents.
        this.rgbD = rgbD;
        this.fl = fl;
        this.fLRoot = fLRoot;
        this.z = z;
    }
}
