/*
 * Builds the More screen by inflating fragment_more, finding its rows and wiring their click
 * handlers. The feedback and settings rows start FeedbackActivity and SettingsActivity2, while the
 * rate and share rows use separate listener classes that receive the fragment itself. The method
 * also sets the version label and creates a review manager from the context.
 */
package com.quataza.andriod.ui.more;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.manager.core.ui.more.RateClickListener;
import app.manager.core.ui.more.ShareClickListener;

import com.quataza.andriod.R;
import com.google.android.play.core.review.ReviewManagerFactory;

public class MoreFragment extends Fragment {

    public static final int NO_FLAGS = 0;
    public Context context;

    public TextView versionText;
    public LinearLayout feedbackLayout;
    public LinearLayout settingsLayout;
    public LinearLayout shareLayout;
    public LinearLayout rateLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Kept in a field so the anonymous listeners below can build intents after onCreateView
        // returns. It is the context the fragment has at inflate time.
        context = getContext();

        versionText = (TextView) view.findViewById(R.id.appVersion);
        LinearLayout disabledLayout = (LinearLayout) view.findViewById(R.id.disabled_lyt);
        feedbackLayout = (LinearLayout) view.findViewById(R.id.feedback_lyt);
        LinearLayout updateLayout = (LinearLayout) view.findViewById(R.id.checkUpdate_lyt);
        settingsLayout = (LinearLayout) view.findViewById(R.id.setting_lyt);
        shareLayout = (LinearLayout)view.findViewById(R.id.share_lyt);
        rateLayout = (LinearLayout) view.findViewById(R.id.rate_lyt);

        // Play Core setup
        ReviewManagerFactory.create(context);

        // The rate and share handlers get the fragment rather than the context, so they can act
        // through it.
        rateLayout.setOnClickListener(new RateClickListener(this));

        versionText.setText("3.0.4");

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FeedbackActivity.class);
                startActivity(intent);
            }
        });

        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes made on the settings screen can set Application.needsReload, which the
                // disabled apps screen checks on its next start.
                Intent intent = new Intent(context, SettingsActivity2.class);
                startActivity(intent);
            }
        });

        shareLayout.setOnClickListener(new ShareClickListener(this));


        return view;
    }
}
