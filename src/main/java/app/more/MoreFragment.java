/*
 * Builds the "More" tab, a list of rows for feedback, settings, share, privacy and rate. Each row
 * gets a click listener built from this fragment and the value 1. The fragment keeps the activity
 * context and a Play review manager in fields so that those listeners and ReviewCompleteListener
 * can reach them. showRateDialog is the fallback that ReviewCompleteListener uses when the in-app
 * review cannot be requested.
 */
package app.more;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.quataza.andriod.Application;
import com.quataza.andriod.R;

import app.apk.SortPrefs;
import app.detail.callbacks.AppActionClickListener;
import app.detail.callbacks.ClickActionListener;
import app.detail.callbacks.DialogActionClickListener;
import app.detail.callbacks.DialogClickListener;
import app.detail.callbacks.DismissActionListener;
import app.detail.callbacks.ReviewOrOpenClickListener;
import app.detail.callbacks.SettingsClickListener;
import app.detail.callbacks.ShareClickListener;

public class MoreFragment extends Fragment {
    public static final int REQUEST_CODE = 0;
    public TextView appVersionText;
    /**
     * Set from getActivity() in onCreateView; ReviewCompleteListener casts it to Activity, so it
     * must be an Activity.
     */
    public Context context;
    public LinearLayout feedbackLayout;
    public LinearLayout privacyLayout;
    public LinearLayout rateLayout;
    /**
     * Used by ReviewCompleteListener to launch the review flow after a ReviewInfo request
     * succeeds.
     */
    public ReviewManager reviewManager;
    public LinearLayout settingLayout;
    public LinearLayout shareLayout;
    /**
     * Shared instance taken from Application.preferences, not a copy owned by this fragment.
     */
    public SortPrefs prefs;

    /**
     * Shows a dialog asking the user to rate the app. The positive button gets a listener built
     * from this fragment and 1, while the neutral button and the dismiss listener use shared
     * static instances.
     */
    public final void showRateDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.context);
        builder.setTitle(R.string.rate_app_title);
        builder.setMessage(R.string.rate_app_message);
        builder.setPositiveButton(R.string.rate_btn_pos, new DialogActionClickListener(this, 1));
        builder.setNeutralButton(R.string.rate_btn_nut, DialogClickListener.feedbackAction);
        builder.setOnDismissListener(DismissActionListener.feedbackAction);
        builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false leaves attaching the view to the container to the fragment manager, which adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // context must be set before ReviewManagerFactory.create and before any listener that
        // reads it runs.
        this.context = getActivity();
        this.prefs = Application.preferences;
        this.appVersionText = (TextView) view.findViewById(R.id.appVersion);
        LinearLayout disabledLayout = (LinearLayout) view.findViewById(R.id.disabled_lyt);
        this.feedbackLayout = (LinearLayout) view.findViewById(R.id.feedback_lyt);
        LinearLayout checkUpdateLayout = (LinearLayout) view.findViewById(R.id.checkUpdate_lyt);
        this.settingLayout = (LinearLayout) view.findViewById(R.id.setting_lyt);
        this.shareLayout = (LinearLayout) view.findViewById(R.id.share_lyt);
        this.rateLayout = (LinearLayout) view.findViewById(R.id.rate_lyt);
        this.privacyLayout = (LinearLayout) view.findViewById(R.id.privacy_lyt);
        NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.nested_scroll);
        this.reviewManager = ReviewManagerFactory.create(this.context);
        // The version label is a fixed string and is not read from the package information.
        this.appVersionText.setText("4.1.0");
        // Every row listener receives this fragment, so it can reach context, reviewManager and
        // showRateDialog.
        this.feedbackLayout.setOnClickListener(new AppActionClickListener(this, 1));
        this.settingLayout.setOnClickListener(new SettingsClickListener(this, 1));
        this.shareLayout.setOnClickListener(new ShareClickListener(this, 1));
        this.privacyLayout.setOnClickListener(new ClickActionListener(this, 1));
        this.rateLayout.setOnClickListener(new ReviewOrOpenClickListener(this, 1));
        return view;
    }
}
