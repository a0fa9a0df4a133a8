/*
 * Sends the user to the store listing when its view is clicked.
 */
package app.manager.core.ui.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quataza.andriod.ui.more.MoreFragment;

/**
 * Opens the app's store page: the store app's market URI, else the Play web page.
 */
public final class RateClickListener implements View.OnClickListener {
    /**
     * Used only to start activities, so the fragment must still be attached to its host when the
     * click arrives.
     */
    public final MoreFragment fragment;

    public RateClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // market: scheme. That case is caught, and the same listing is opened as an https link
            // instead.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.quataza.andriod")));
        } catch (ActivityNotFoundException e) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.quataza.andriod")));
        }
    }
}
