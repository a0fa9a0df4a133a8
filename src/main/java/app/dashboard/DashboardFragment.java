/*
 * Binds a dashboard layout's device, app, RAM and storage views to fields, and shows one Google
 * native ad and one Audience Network native ad. onCreate captures the activity as context and
 * caches its PackageManager. onCreateView then inflates the layout, checks the views the binding
 * needs and caches the rest. Every onResume creates a new Timer, starts a StatsLoader thread and
 * sends both ad requests. onPause cancels the timer, and onDestroyView cancels the refresh task,
 * releases both ads and empties the ad container. The static helpers format byte counts and fill a
 * Google ad view, and inflateNativeAd builds the Audience Network ad view inside the binding's
 * container.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.databinding.DashboardBinding;

import app.ads.c_2;
import app.ads.p;

import com.quataza.andriod.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import app.detail.callbacks.ViewActionListener;
import app.detail.callbacks.PermissionClickListener;

import e4.c50;
import e4.d50;
import e4.do_;
import androidx.viewbinding.ViewBindings;
import e4.is;
import e4.iv;
import e4.jr;
import e4.kr;
import e4.m20;
import e4.pp;
import e4.to;
import e4.vn;
import e4.wo;
import e4.wr;
import e4.xr;
import e4.yo;

import i3.i1_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Lifecycle order matters: onCreate sets context, onCreateView sets binding and the cached views,
 * and onResume and inflateNativeAd read both. Calling them before those steps meets null fields.
 */
public class DashboardFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Holds the host activity from onCreate. The ad loaders and inflateNativeAd use it, so it must
     * be set before onResume.
     */
    public Context context;
    public Activity activity;


    public FrameLayout adPlaceholder;
    /**
     * A new instance is made in each onResume and cancelled in onPause. A cancelled
     * java.util.Timer cannot schedule again, so it is never reused.
     */
    public Timer refreshTimer;
    /**
     * onDestroyView cancels this task when it is non-null and then sets it back to null.
     */
    public TimerTask refreshTask;
    public int userAppCount;
    public TextView internalStorageTotalActualText;
    public TextView internalStoragePathText;
    public TextView internalStorageTotalText;
    public long  ramTotalBytes;
    public long  storageUsedBytes;
    public ProgressBar storageProgressBar;
    public long ramFreeBytes;
    public long ramUsedBytes;
    public TextView ramTotalActualText;
    public TextView ramTotalText;
    public TextView ramUsedText;
    public TextView ramFreeText;
    public ProgressBar ramProgressBar;
    public long storageTotalBytes;
    public ProgressBar appsProgressBar;
    public TextView totalAppsText;
    public TextView userAppsText;
    public TextView systemAppsText;
    public TextView deviceRootText;
    public TextView buildNumberText;
    public TextView securityPatchText;
    public TextView androidVersionText;
    public int systemAppCount;
    public long storageFreeBytes;
    public TextView storageFreeText;
    public TextView storageUsedText;
    public PackageManager packageManager;
    public int totalAppCount;
    /**
     * onDestroyView and onDestroy each call a() on this ad when it is non-null.
     */
    public com.google.android.gms.ads.nativead.NativeAd nativeAd;
    /**
     * Built in onCreateView. onDestroyView and inflateNativeAd read nativeAdContainer from it, so
     * both need a created view.
     */
    public DashboardBinding binding;
    /**
     * Replaced on every resume. The previous instance is unregistered and destroyed first, both
     * there and in onDestroyView.
     */
    public NativeAd facebookNativeAd;

    /**
     * Registers each asset view by its id before filling it. The get...View calls below return the
     * views registered here, so the registration block must come first.
     */
    public static void populateAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        adView.getMediaView().setMediaContent(nativeAd.f());
        adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        // Null text assets are set INVISIBLE rather than GONE, so they keep their layout space and
        // the card does not shift. Only the icon below collapses with GONE.
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        // The icon is read from the c field of the concrete c50 type, not from a getter. This cast
        // throws ClassCastException for any other NativeAd implementation.
        if (((c50) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((c50) nativeAd).c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
        }

        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }

        // h() returns a boxed number, and floatValue converts it for the RatingBar. The null check
        // has to come first because unboxing null would throw.
        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd);

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent and attachToRoot false. The fragment manager attaches the
        // returned root to the container.
        View root = getLayoutInflater().inflate(R.layout.fragment_dashboard, null, false);

        // Every view the binding holds must be present in the layout
        MaterialCardView adCard = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.adCard);
        // Each required view is checked the same way. A missing id throws a NullPointerException
        // naming the resource, which stops view creation.
        if (adCard == null) {
            throw missingView(root, R.id.adCard);
        }
        // The root is cast straight to CoordinatorLayout, so the layout's top element must be one.
        // It is passed to the binding twice, once as the root and once as the coordinator.
        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
        MaterialCardView externalMemoryCard = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.externalmemoryCard);
        if (externalMemoryCard == null) {
            throw missingView(root, R.id.externalmemoryCard);
        }
        FrameLayout adPlaceholderLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.fl_adplaceholder);
        if (adPlaceholderLayout == null) {
            throw missingView(root, R.id.fl_adplaceholder);
        }
        NativeAdLayout nativeAdContainer = (NativeAdLayout) ViewBindings.findChildViewById(root, R.id.native_ad_container);
        if (nativeAdContainer == null) {
            throw missingView(root, R.id.native_ad_container);
        }
        NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(root, R.id.nested_scroll);
        if (nestedScroll == null) {
            throw missingView(root, R.id.nested_scroll);
        }
        ProgressBar externalFreeBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressbarExternalStorageMemoryFree);
        if (externalFreeBar == null) {
            throw missingView(root, R.id.progressbarExternalStorageMemoryFree);
        }
        ProgressBar externalUsedBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressbarExternalStorageMemoryUsed);
        if (externalUsedBar == null) {
            throw missingView(root, R.id.progressbarExternalStorageMemoryUsed);
        }
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            throw missingView(root, R.id.toolbar);
        }
        AppBarLayout topAppBar = (AppBarLayout) ViewBindings.findChildViewById(root, R.id.topAppBar);
        if (topAppBar == null) {
            throw missingView(root, R.id.topAppBar);
        }
        TextView txtAndroidVersion = (TextView) ViewBindings.findChildViewById(root, R.id.txtAndroidVersion);
        if (txtAndroidVersion == null) {
            throw missingView(root, R.id.txtAndroidVersion);
        }
        TextView txtBuildNumber = (TextView) ViewBindings.findChildViewById(root, R.id.txtBuildNumber);
        if (txtBuildNumber == null) {
            throw missingView(root, R.id.txtBuildNumber);
        }
        TextView txtDeviceRoot = (TextView) ViewBindings.findChildViewById(root, R.id.txtDeviceRoot);
        if (txtDeviceRoot == null) {
            throw missingView(root, R.id.txtDeviceRoot);
        }
        TextView txtExternalFreeTitle = (TextView) ViewBindings.findChildViewById(root, R.id.txtExternalStorageMemoryFreeTitle);
        if (txtExternalFreeTitle == null) {
            throw missingView(root, R.id.txtExternalStorageMemoryFreeTitle);
        }
        TextView txtExternalTotal = (TextView) ViewBindings.findChildViewById(root, R.id.txtExternalStorageMemoryTotal);
        if (txtExternalTotal == null) {
            throw missingView(root, R.id.txtExternalStorageMemoryTotal);
        }
        TextView txtExternalUsedTitle = (TextView) ViewBindings.findChildViewById(root, R.id.txtExternalStorageMemoryUsedTitle);
        if (txtExternalUsedTitle == null) {
            throw missingView(root, R.id.txtExternalStorageMemoryUsedTitle);
        }
        TextView txtExternalPath = (TextView) ViewBindings.findChildViewById(root, R.id.txtExternalStoragePath);
        if (txtExternalPath == null) {
            throw missingView(root, R.id.txtExternalStoragePath);
        }
        TextView txtSecurityPatch = (TextView) ViewBindings.findChildViewById(root, R.id.txtSecurityPatch);
        if (txtSecurityPatch == null) {
            throw missingView(root, R.id.txtSecurityPatch);
        }

        // The binding holds the checked views. The fields below are looked up again with
        // findViewById.
        binding = new DashboardBinding(rootLayout, adCard, rootLayout, externalMemoryCard,
                adPlaceholderLayout, nativeAdContainer, nestedScroll, externalFreeBar, externalUsedBar,
                toolbar, topAppBar, txtAndroidVersion, txtBuildNumber, txtDeviceRoot,
                txtExternalFreeTitle, txtExternalTotal, txtExternalUsedTitle, txtExternalPath, txtSecurityPatch);

        // These lookups skip the checks above. findViewById returns null for an id absent from the
        // layout, and that null only shows up when the field is used.
        androidVersionText = (TextView) root.findViewById(R.id.txtAndroidVersion);
        securityPatchText = (TextView) root.findViewById(R.id.txtSecurityPatch);
        buildNumberText = (TextView) root.findViewById(R.id.txtBuildNumber);
        deviceRootText = (TextView) root.findViewById(R.id.txtDeviceRoot);
        totalAppsText = (TextView) root.findViewById(R.id.txtTotalApps);
        userAppsText = (TextView) root.findViewById(R.id.txt_appUser);
        appsProgressBar = (ProgressBar) root.findViewById(R.id.progressBarApps);
        systemAppsText = (TextView) root.findViewById(R.id.txt_appSystem);

        ramTotalText = (TextView) root.findViewById(R.id.txtRamTotal);
        ramTotalActualText = (TextView) root.findViewById(R.id.txtRamTotalActual);
        ramUsedText = (TextView) root.findViewById(R.id.txt_ramUsed);
        ramProgressBar = (ProgressBar) root.findViewById(R.id.progressBarRam);
        ramFreeText = (TextView) root.findViewById(R.id.txt_ramFree);

        internalStoragePathText = (TextView) root.findViewById(R.id.txtInternalStoragePath);
        internalStorageTotalText = (TextView) root.findViewById(R.id.txtInternalStorageMemoryTotal);
        internalStorageTotalActualText = (TextView) root.findViewById(R.id.txtInternalStorageMemoryTotalActual);
        storageUsedText = (TextView) root.findViewById(R.id.txt_storageUsed);
        storageProgressBar = (ProgressBar) root.findViewById(R.id.progressBarStorage);
        storageFreeText = (TextView) root.findViewById(R.id.txt_storageFree);


        ImageView imgAppSystemSetting = (ImageView) root.findViewById(R.id.imgAppSystemSetting);
        ImageView imgramSystemSettings = (ImageView) root.findViewById(R.id.imgramSystemSetting);
        ImageView imgstoragSystemSetting = (ImageView) root.findViewById(R.id.imgstoragSystemSetting);

        adPlaceholder = (FrameLayout) root.findViewById(R.id.fl_adplaceholder);


        // Both listeners receive this fragment and the argument 1.
        imgAppSystemSetting.setOnClickListener(new PermissionClickListener(this, 1));
        imgstoragSystemSetting.setOnClickListener(new ViewActionListener(this, 1));

        return root;
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw missingView(...) and
     * the compiler sees that the branch ends. getResourceName gives the package:type/entry form
     * for the message.
     */
    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public void onDestroy() {

        // The null check covers the case where no Google ad was stored. The same call also runs in
        // onDestroyView.
        if (nativeAd != null) {
            nativeAd.a();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {	if (refreshTask != null) { refreshTask.cancel(); }
        if (nativeAd != null) {
            nativeAd.a();
        }
	refreshTask = null;
        // The view is unregistered before destroy, in the same order used in onResume.
        if (facebookNativeAd != null) {
            facebookNativeAd.unregisterView();
            facebookNativeAd.destroy();
        }
        // Emptying the container drops the inflated ad layout, so a recreated view starts with no
        // stale ad.
        binding.nativeAdContainer.removeAllViews();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Stops all tasks on this timer. onResume creates a new one instead of reusing it.
        refreshTimer.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume creates a new Timer and starts a new thread running StatsLoader with this
        // fragment.
        refreshTimer = new Timer();  new Thread(new StatsLoader(this)).start();

        // Google native ad loader
        String adUnitId = requireContext().getString(R.string.native_ad_unit_id);
        // Throws NullPointerException with this message when onCreate has not set context.
        Preconditions.checkNotNull(context, "context cannot be null");
        wo adClient = yo.f.b;
        m20 adapterFactory = new m20();
        Objects.requireNonNull(adClient);
        // The builder is the result of d(context, false) cast to pp, and each later step adds to
        // it.
        pp loaderBuilder = (pp) new to(adClient, context, adUnitId, adapterFactory).d(context, false);

        CallbackAdapter onNativeAdLoadedListener =  new CallbackAdapter(this);

        try {
            // Every configure call may throw RemoteException. Each is caught and logged on its
            // own, so one failure still lets the other settings and the load run.
            loaderBuilder.F3(new d50(onNativeAdLoadedListener));
        } catch (RemoteException e) {
            i1_2.k("Failed to add google native ad listener", e);
        }
        // Native ad options
        p.a_2 optionsBuilder = new p.a_2();
        optionsBuilder.a = true;
        p mediaOptions = new p(optionsBuilder);

        try {
            // The media options built just above go into the is wrapper inside the iv options
            // object.
            loaderBuilder.i1(new iv(4, false, -1, false, 1, new is(mediaOptions), false, 0));
        } catch (RemoteException e) {
            i1_2.k("Failed to specify native ad options", e);
        }
        // Assign an AdListener.
        AdFailureListener adListener =  new AdFailureListener(this);

        try {
            loaderBuilder.D3(new vn(adListener));
        } catch (RemoteException e) {
            i1_2.k("Failed to set AdListener.", e);
        }

        // Create AdLoader
        c_2 adLoader;
        // If building fails, the loader is rebuilt around wr(new xr()). adLoader is therefore
        // always assigned, and the load step below runs either way.
        try {
            adLoader = new c_2(context, loaderBuilder.b(), do_.a);
        } catch (RemoteException e) {
            i1_2.h("Failed to build AdLoader.", e);
            xr fallback = new xr();
            adLoader = new c_2(context, new wr(fallback), do_.a);
        }
        jr requestBuilder = new jr();
        requestBuilder.d.add("TEST_DEVICE_ID_PLACEHOLDER");
        kr adRequest = new kr(requestBuilder);


        // Load an ad
        try {
            // A failed load is only logged, so the screen carries on with no Google ad.
            adLoader.c.g3(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            i1_2.h("Failed to load ad.", e);
        }

        // Facebook Audience Network native ad; the one from the last resume is released first
        if (facebookNativeAd != null) {
            facebookNativeAd.unregisterView();
            facebookNativeAd.destroy();
        }
        // Creates a new ad object on each resume, with its placement id read from string
        // resources.
        facebookNativeAd = new NativeAd(context, requireContext().getString(R.string.facebook_native_ad_placement_id));

        FacebookAdListener facebookAdListener = new FacebookAdListener(this);

        // Register a test device
        AdSettings.addTestDevice("TEST_DEVICE_HASH_PLACEHOLDER");
        // Request an ad
        facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(facebookAdListener).build());

    }
    /**
     * Scales by 1000, not 1024. For example, 1500 gives "1.5 kB", and 2,345,678 divides once to
     * 2345 and gives "2.3 MB".
     */
    public static String formatSize(long v) {
        // Values from -999 to 999 print unscaled, for example "512 B".
        if (v < 1000 && v > -1000) return v + " B";
        StringCharacterIterator ci = new StringCharacterIterator("kMGTPE");
        // The threshold is 999,950 rather than 1,000,000. Values such as 999,960 would print as
        // "1000.0 kB", so they move up to the next unit. The integer division drops the remainder,
        // which caps precision at the one shown decimal.
        while (v <= -999_950 || v >= 999_950) {
            v /= 1000;
            ci.next();
        }
        // String.format uses the default locale, so the decimal separator can be a comma. The unit
        // letter is the iterator's current position in "kMGTPE".
        return String.format("%.1f %cB", v / 1000.0, ci.current());
    }

    /**
     * Turns a yyyy-MM-dd string into day, full English month name and year. The English locale is
     * used for parsing and output, so the result does not depend on the device language.
     */
    public final String formatDate(String dateString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
        Date date = null;
        String formatted = null;
        try {
            date = inputFormat.parse(dateString);
            formatted = outputFormat.format(date);
        } catch (ParseException e) {
            // For a string that does not parse, the stack trace is printed and null is returned,
            // so callers must handle null.
            e.printStackTrace();
        }

        return formatted;
    }
    /** inflateNativeAd */
    public final void inflateNativeAd(NativeAd nativeAd) {
        // Clears any earlier view registration of this ad before a fresh view is built for it.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout)inflater.inflate(R.layout.native_fb_ad_unit,binding.nativeAdContainer, false);
        // The container was passed to inflate only for its layout params. The view is added here
        // after the old children are removed, so the container holds one ad at a time.
        binding.nativeAdContainer.removeAllViews();
        binding.nativeAdContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, binding.nativeAdContainer);
        // The options view goes into an emptied container at index 0, so repeated calls do not
        // stack copies.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        com.facebook.ads.MediaView nativeAdIcon = (com.facebook.ads.MediaView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // When there is no call-to-action the button stays in the layout as INVISIBLE. Its text is
        // set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action are clickable. The whole adView, the media view
        // and the icon are passed to the registration separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs after the fragment is attached, so getActivity() is non-null here. It
        // supplies both context and activity.
        context=getActivity();
        activity=getActivity();
        // The PackageManager is cached once for the fragment's lifetime. This relies on context
        // having been set on the line above.
        packageManager = context.getPackageManager();
    }
}
