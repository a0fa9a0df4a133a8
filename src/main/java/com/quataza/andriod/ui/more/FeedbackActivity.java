/*
 * Shows a feedback form whose send button opens an email chooser carrying the user's subject,
 * message and device details, and requests a Google and a Facebook native ad for the screen.
 * onCreate wires the toolbar, the inputs and the send button, and writes getDeviceInfo into the
 * attachments view. onResume requests both ads again each time the screen returns, handing this
 * activity to the listeners it creates. The static loadGoogleNativeAd and showFacebookAd take
 * their context and container as arguments, and populateGoogleAdView binds a loaded Google ad to
 * its view. onDestroy releases whatever ads the two ad fields still hold.
 */
package com.quataza.andriod.ui.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ads.FullScreenCallback;
import app.ads.p;

import com.quataza.andriod.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatActivity;

import e4.c50;
import e4.d50;
import e4.do_;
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

import java.util.ArrayList;
import java.util.Objects;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Contact us.
 */
public class FeedbackActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate; the ad requests in onResume and the one-argument showFacebookAd use
     * it, so onCreate must run first.
     */
    public Context activityContext;
    public NativeAdLayout adContainer;
    public FrameLayout adPlaceholder;
    /**
     * Released in onDestroy when non-null.
     */
    public com.google.android.gms.ads.nativead.NativeAd currentNativeAd;
    /**
     * Replaced on every onResume after the previous ad is destroyed, and destroyed once more in
     * onDestroy.
     */
    public NativeAd facebookAd;

    /**
     * The three input fields are read by sendClickListener; messageLayout also shows the
     * empty-message error.
     */
    public TextInputLayout messageLayout;
    public TextInputEditText messageInput;
    public TextInputEditText subjectInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        activityContext = this;

        // Toolbar
        this.setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setTitle(
                    this.getResources().getString(R.string.send_feedback)
            );
        }

        // Inputs
        final TextInputLayout subjectLayout = (TextInputLayout) findViewById(R.id.feedbackLayoutSubject);
        messageLayout = (TextInputLayout) findViewById(R.id.feedbackLayoutMessage);
        subjectInput = (TextInputEditText) findViewById(R.id.feedbackSubject);
        messageInput = (TextInputEditText) findViewById(R.id.feedbackMessage);

        // Native ad containers
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adContainer = findViewById(R.id.native_ad_container);

        // Send-Button Listener
        MaterialButton sendButton = (MaterialButton) findViewById(R.id.feedbackButtonSend);
        // sendClickListener is a field initializer, so it already exists when onCreate runs.
        sendButton.setOnClickListener(sendClickListener);

        ((TextView) findViewById(R.id.feedbackAttachmentsContent)).setText(getDeviceInfo());
    }

    /**
     * Loads a Google native ad for context: loadedListener gets the ad, adListener a failed load.
     * The detail screen loads its ad through here as well.
     */
    public static void loadGoogleNativeAd(Context context,
                                          com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener loadedListener,
                                          FullScreenCallback adListener, jr requestBuilder) {
        // The ad unit id comes from resources.
        String adUnitId = context.getResources().getString(R.string.native_ad_unit_id);
        Preconditions.checkNotNull(context, "context cannot be null");
        wo clientFactory = yo.f.b;
        m20 adapterCreator = new m20();
        Objects.requireNonNull(clientFactory);
        // Every step on adLoaderBuilder that can throw RemoteException has its own try/catch, so a
        // failed step is only logged and the later steps still run.
        pp adLoaderBuilder = (pp) new to(clientFactory, context, adUnitId, adapterCreator).d(context, false);
        try {
            // The loaded listener is wrapped in d50 before it is added.
            adLoaderBuilder.F3(new d50(loadedListener));
        } catch (RemoteException e) {
            i1_2.k("Failed to add google native ad listener", e);
        }
        p.a_2 videoOptionsBuilder = new p.a_2();
        videoOptionsBuilder.a = true;
        p videoOptions = new p(videoOptionsBuilder);
        try {
            // The native options wrap videoOptions; if adding them fails, loading goes on without
            // them.
            adLoaderBuilder.i1(new iv(4, false, -1, false, 1, new is(videoOptions), false, 0));
        } catch (RemoteException e) {
            i1_2.k("Failed to specify native ad options", e);
        }
        try {
            // Load failures reach adListener through the vn wrapper.
            adLoaderBuilder.D3(new vn(adListener));
        } catch (RemoteException e) {
            i1_2.k("Failed to set AdListener.", e);
        }
        app.ads.c_2 adLoader;
        try {
            // If building fails, the catch builds a loader around a new xr instead, so adLoader is
            // never null when the load below runs.
            adLoader = new app.ads.c_2(context, adLoaderBuilder.b(), do_.a);
        } catch (RemoteException e) {
            i1_2.h("Failed to build AdLoader.", e);
            xr emptyLoader = new xr();
            adLoader = new app.ads.c_2(context, new wr(emptyLoader), do_.a);
        }
        // The request is built from the caller's requestBuilder, so anything the caller added to
        // it goes into this load.
        kr adRequest = new kr(requestBuilder);
        try {
            // A failure to send the request is only logged.
            adLoader.c.g3(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            i1_2.h("Failed to load ad.", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Google native ad
        // onResume runs on every return to the foreground, so a new Google and Facebook ad request
        // is issued each time, not once per activity.
        jr requestBuilder = new jr();
        // A new jr is made per resume, so this string goes into each request once.
        requestBuilder.d.add("YOUR_ADMOB_TEST_DEVICE_ID");
        loadGoogleNativeAd(activityContext, new app.more.NativeAdLoadListener(this), new app.more.AdFailedListener(this), requestBuilder);

        // Facebook native ad; the one from the last resume is released first
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        // The placement id comes from resources; each resume creates a new ad object.
        facebookAd = new NativeAd(activityContext, getResources().getString(R.string.facebook_native_ad_placement_id));
        app.more.FacebookNativeAdListener nativeAdLoadListenerFacebook = new app.more.FacebookNativeAdListener(this);
        // Called again on every resume, before loadAd, so the request below is made with the test
        // device set.
        AdSettings.addTestDevice("YOUR_FACEBOOK_TEST_DEVICE_ID");
        // loadAd returns at once; the result reaches FacebookNativeAdListener, which holds this
        // activity.
        facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(nativeAdLoadListenerFacebook).build());
    }

    @Override
    public void onDestroy() {
        // Both ads are released before the superclass teardown; either field may still be null if
        // no ad was stored or created.
        if (currentNativeAd != null) {
            currentNativeAd.a();
        }
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, but the call still falls through to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    public final View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isEmpty only checks for zero length, so a message of spaces only passes and is sent.
            if (TextUtils.isEmpty(messageInput.getText().toString())) {
                messageLayout.setError(getResources().getString(R.string.enter_your_message));
            } else {
                // Clears an error left over from an earlier empty attempt.
                messageLayout.setError(null);
                // The single recipient comes from the devemail resource.
                final String[] recipients = {getString(R.string.devemail)};
                final String subject = subjectInput.getText().toString();
                final String message = messageInput.getText().toString();

                final Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with mailto data limits the choice to apps that handle mailto.
                intent.setData(Uri.parse(getString(R.string.mailto)));
                intent.putExtra(Intent.EXTRA_EMAIL, recipients);
                // The email subject is a fixed resource title; the user's subject goes into the
                // body instead.
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedbacksubjectTitle));
                // Body layout: feedbacksubjecttext and the subject, a blank line, feedbackmessage
                // and the message, a blank line, then getDeviceInfo; the inputs are read again
                // here.
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.feedbacksubjecttext) + subjectInput.getText().toString() + "\n\n" + getString(R.string.feedbackmessage) + messageInput.getText().toString() + "\n\n" + getDeviceInfo());
                // The chooser is shown on every send, even when only one email app is installed.
                startActivity(Intent.createChooser(intent, "Send email..."));

            }
        }
    };

    /**
     * Builds the text shown on screen and appended to the email, so the user sees what is sent,
     * e.g. "Model: X\nCodename: Y\nOS: 13\nAPI Level: 33\nVersion: <app_name> 4.1.0\n", always
     * ending in a newline.
     */
    public final String getDeviceInfo() {
        String info = "";
        info += "Model: " + Build.MODEL;
        info += "\nCodename: " + Build.PRODUCT;
        info += "\nOS: " + Build.VERSION.RELEASE;
        info += "\nAPI Level: " + Build.VERSION.SDK_INT;
        // The version is a fixed literal after the app name, not read from the installed package.
        info += "\nVersion: " + this.getString(R.string.app_name) + " " + "4.1.0"
                + "\n";
        return info;
    }

    /**
     * Facebook-Ads
     */
    public final void showFacebookAd(NativeAd ad) {
        // Forwards this activity's context and container, so adContainer must have been found in
        // onCreate.
        showFacebookAd(activityContext, adContainer, ad);
    }

    /** Shows a loaded Facebook ad in the given container; the detail screen shows its ad here too. */
    public static void showFacebookAd(Context activityContext, NativeAdLayout adContainer, NativeAd ad) {
        // Unregister the ad's previous view
        ad.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activityContext);
        // Inflated without attaching, so it can be added only after the container is emptied.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_fb_ad_unit,
                adContainer, false);

        // Emptying the container first leaves exactly one ad view in it after each show.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view needs both the ad and the NativeAdLayout it sits in.
        AdOptionsView adOptionsView = new AdOptionsView(activityContext, ad, adContainer);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the options view first in its container.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout, so the ad's layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction()
                ? View.VISIBLE
                : View.INVISIBLE);
        // The text is set even when the button is hidden.
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; media and icon are passed to
        // registration separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews
        );
    }

    /**
     * Google-Ads: binds the loaded native ad to its view.
     */
    public final void populateGoogleAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        // Every asset view is registered before setNativeAd at the end, which binds the ad to the
        // views set here.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Headline and media are always present
        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        adView.getMediaView().setMediaContent(nativeAd.f());
        // CENTER_CROP fills the media view and crops overflow instead of letterboxing.
        adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        // Optional assets are hidden when missing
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
        // The cast requires the ad passed in to be a c50; any other type throws ClassCastException
        // here.
        c50 adImpl = (c50) nativeAd;
        if (adImpl.c == null) {
            // Unlike the other assets, a null icon uses GONE, so the icon's space collapses.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(adImpl.c.b);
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
        // Called last so the ad is bound to views that already hold its content.
        adView.setNativeAd(nativeAd);
    }

}
