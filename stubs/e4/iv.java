// Stand-in for Google Mobile Ads' native ad options parcel (shrunk name e4.iv): takes the options
// that the code gives; no ad is loaded, so none of them is used.
package e4;

public final class iv {

    public iv(int version, boolean returnUrlsForImageAssets, int imageOrientation,
              boolean requestMultipleImages, int adChoicesPlacement, is videoOptions,
              boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
