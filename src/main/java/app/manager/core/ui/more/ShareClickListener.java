/*
 * Builds a plain-text share message when its view is clicked and passes it to an app picker.
 */
package app.manager.core.ui.more;

import android.content.Intent;
import android.view.View;

import com.quataza.andriod.R;
import com.quataza.andriod.ui.more.MoreFragment;

/**
 * Shares a text with the app's store link through a chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    public ShareClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The text is the share_app_body string, a line break, then the store link, all sent as
        // one EXTRA_TEXT value.
        shareIntent.putExtra(Intent.EXTRA_TEXT, fragment.getResources().getString(R.string.share_app_body)
                + "\n" + "https://play.google.com/store/apps/details?id=com.quataza.andriod");
        // Wrapping the intent in a chooser shows the app picker, titled "Share", on every click
        // instead of going to a remembered default.
        fragment.startActivity(Intent.createChooser(shareIntent, "Share"));
    }
}
