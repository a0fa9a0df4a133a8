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
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

/**
 * Menu screen with entries for feedback, settings, sharing and rating. It also shows the version
 * text.
 */
public class MoreFragment extends Fragment {

    public static final int NO_FLAGS = 0;
    public Context context;

    public TextView versionText;
    public LinearLayout feedbackLayout;
    public LinearLayout settingsLayout;
    public LinearLayout shareLayout;
    public LinearLayout rateLayout;

    @Override
    public View Q(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // The context is captured once, when the view is created. The click listeners below open
        // activities with it.
        context = i();

        versionText = (TextView) view.findViewById(R.id.appVersion);
        LinearLayout disabledLayout = (LinearLayout) view.findViewById(R.id.disabled_lyt);
        feedbackLayout = (LinearLayout) view.findViewById(R.id.feedback_lyt);
        LinearLayout updateLayout = (LinearLayout) view.findViewById(R.id.checkUpdate_lyt);
        settingsLayout = (LinearLayout) view.findViewById(R.id.setting_lyt);
        shareLayout = (LinearLayout)view.findViewById(R.id.share_lyt);
        rateLayout = (LinearLayout) view.findViewById(R.id.rate_lyt);

        // Play Core setup
        Context baseContext = context;
        int wrapperState = PlayCoreDialogWrapperActivity.d;
        // The component is named by a string, so it must match the wrapper activity's full class
        // name exactly.
        c.f.b.c.a_2.t(baseContext.getPackageManager(),
                new ComponentName(baseContext.getPackageName(),
                        "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
        Context applicationContext = baseContext.getApplicationContext();
        // The application context is preferred so the object does not hold on to this fragment's
        // context. The base context is used only when that is null.
        Context reviewContext = applicationContext != null ? applicationContext : baseContext;
        new c.f.b.d.a.f.b_2(reviewContext);
        new Handler(Looper.getMainLooper());

        rateLayout.setOnClickListener(new RateClickListener(this));

        // The version is a fixed string, not read from the package, so it has to be changed here
        // by hand.
        versionText.setText("3.0.4");

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FeedbackActivity.class);
                C0(intent);
            }
        });

        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SettingsActivity2.class);
                C0(intent);
            }
        });

        shareLayout.setOnClickListener(new ShareClickListener(this));


        return view;
    }
}
