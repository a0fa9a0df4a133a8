/*
 * Robolectric tests of the More tab fragment, each hosted in a fresh AppCompatActivity. Most tests
 * click a row by view id, then read the intent the shadow activity recorded or the latest dialog
 * ShadowDialog saw. The rating tests cover three paths. The in-app review runs through the Play
 * fake review manager. The app's own rating dialog appears when the review request fails. That
 * dialog also appears at once when the "rateOnce" preference is already false or there is no
 * active network. Its positive button opens the market link, or the web store page when only a
 * browser resolves that.
 */
package app.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.quataza.andriod.Application;
import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;
import com.quataza.andriod.ui.more.FeedbackActivity;
import com.quataza.andriod.ui.more.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    /**
     * The web store page, expected both in the share text and as the fallback when no store app
     * can open the market link.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.quataza.andriod";

    private AppCompatActivity activity;
    private MoreFragment fragment;

    @Before
    public void setUp() {
        // Not declared in the manifest, the host takes the application's theme (AppTheme, a
        // MaterialComponents one), which the Material dialog and views need.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new MoreFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private void click(int id) {
        // performClick runs the view's click listener directly, without any touch event.
        fragment.requireView().findViewById(id).performClick();
    }

    private Intent nextStarted() {
        // Pops the oldest intent the host started; each call consumes one, so two starts in one
        // test are read in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    private boolean rateOnce() {
        // Defaults to true when the key is unset, so a fresh install counts as not yet rated.
        return Application.preferences.preferences.getBoolean("rateOnce", true);
    }

    private AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown or the latest is not an AppCompat
        // AlertDialog. Tests assert null this way to show that no dialog appeared.
        return dialog instanceof AlertDialog ? (AlertDialog) dialog : null;
    }

    private void assertRateDialogShown() {
        AlertDialog dialog = latestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        // The rating dialog is told apart from others by its title text.
        assertEquals(activity.getString(R.string.rate_app_title), title.getText().toString());
    }

    @Test
    public void showsTheVersion() {
        assertEquals("4.1.0", ((TextView) fragment.requireView().findViewById(R.id.appVersion)).getText().toString());
    }

    @Test
    public void feedbackOpensTheFeedbackScreen() {
        click(R.id.feedback_lyt);
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        click(R.id.setting_lyt);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        click(R.id.share_lyt);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The body and the store link are joined by a single newline.
        assertEquals(activity.getString(R.string.share_app_body) + "\n" + STORE_PAGE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyOpensThePolicyLink() {
        // The static link is set before the click, and the opened URI must match it exactly.
        MainActivity.privacyPolicyLink = "https://example.com/privacy";
        click(R.id.privacy_lyt);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/privacy"), intent.getData());
    }

    @Test
    public void rateRunsTheInAppReviewWithThePlayFake() {
        final Task<?>[] launch = new Task<?>[1];
        // Subclassing the fake captures the task its launch returns, so the test can check that
        // the flow finished.
        fragment.reviewManager = new FakeReviewManager(activity) {
            @Override
            public Task<Void> launchReviewFlow(Activity a, ReviewInfo info) {
                Task<Void> task = super.launchReviewFlow(a, info);
                launch[0] = task;
                return task;
            }
        };
        click(R.id.rate_lyt);
        // Idling completes the fake's request and launch tasks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(launch[0]);
        assertTrue(launch[0].isComplete());
        assertTrue(launch[0].isSuccessful());
        // A successful review shows no dialog of the app's own, yet still clears the flag, so
        // later taps go straight to the dialog.
        assertNull(latestDialog());
        assertFalse(rateOnce());
    }

    @Test
    public void rateShowsTheOwnDialogWhenTheReviewRequestFails() {
        // The real manager: there is no Play Store here, so the request fails.
        click(R.id.rate_lyt);
        // The failure arrives through a posted callback, so no dialog exists until the looper
        // runs.
        assertNull(latestDialog());
        shadowOf(Looper.getMainLooper()).idle();

        assertRateDialogShown();
        // A failed request clears the flag just as a successful one does.
        assertFalse(rateOnce());
    }

    @Test
    public void rateShowsTheOwnDialogDirectlyOnceRatedOrOffline() {
        // commit() writes synchronously, so the click right after sees the new value.
        Application.preferences.editor.putBoolean("rateOnce", false).commit();
        click(R.id.rate_lyt);
        assertRateDialogShown();
        latestDialog().dismiss();

        // Not yet rated, but offline.
        Application.preferences.editor.putBoolean("rateOnce", true).commit();
        // A null active network counts as offline. The dialog opens without any review request,
        // and the flag stays true.
        shadowOf((android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        click(R.id.rate_lyt);
        assertRateDialogShown();
        assertTrue(rateOnce());
    }

    @Test
    public void rateButtonOpensTheStorePage() {
        Application.preferences.editor.putBoolean("rateOnce", false).commit();
        click(R.id.rate_lyt);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The first try uses the market scheme for the app's package, which the shadow starts
        // without resolving it.
        assertEquals(Uri.parse("market://details?id=com.quataza.andriod"), intent.getData());

        // Without a store app, the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        click(R.id.rate_lyt);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(STORE_PAGE), intent.getData());
    }
}
