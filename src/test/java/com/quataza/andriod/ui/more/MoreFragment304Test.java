/*
 * Tests the more fragment hosted in a bare compat activity. setUp attaches a new fragment before
 * each test, and tearDown ends the activity. click taps a view by id, idles the main looper and
 * returns the next intent the activity started. Each test then checks where a row leads: feedback,
 * settings, a share chooser with the store link, and rating through the store app or else the web
 * page.
 */
package com.quataza.andriod.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.quataza.andriod.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The older (3.0.4) More screen started directly in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragment304Test {

    /**
     * Both the share text and the web fallback for rating use this web page.
     */
    private static final String STORE_WEB = "https://play.google.com/store/apps/details?id=com.quataza.andriod";

    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private MoreFragment fragment;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        fragment = new MoreFragment();
        // commitNow attaches the fragment at once, so its views exist for findViewById.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
    }

    /** Ends the screen, so that no later test's night-mode change reaches it. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Returns null when the click started nothing. Each call consumes the intent it returns.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheVersionAndOpensFeedbackAndSettings() {
        // The fragment shows a fixed version string here.
        assertEquals("3.0.4", fragment.versionText.getText().toString());
        assertEquals(FeedbackActivity.class.getName(), click(R.id.feedback_lyt).getComponent().getClassName());
        assertEquals(SettingsActivity2.class.getName(), click(R.id.setting_lyt).getComponent().getClassName());
    }

    @Test
    public void sharesTheStoreLinkThroughAChooser() {
        Intent chooser = click(R.id.share_lyt);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text is the body string, a newline, then the web link.
        assertEquals(activity.getString(R.string.share_app_body) + "\n" + STORE_WEB,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ratesOnTheStorePageOrElseTheWebPage() {
        // Until checkActivities is turned on, started intents are recorded without looking for a
        // handler, so the first click yields the store-app URI.
        Intent store = click(R.id.rate_lyt);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.quataza.andriod"), store.getData());

        // No store app: the web page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        Intent opened = click(R.id.rate_lyt);
        // The web URI opens in place of the store one, and the click starts nothing else.
        assertEquals(Uri.parse(STORE_WEB), opened.getData());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
