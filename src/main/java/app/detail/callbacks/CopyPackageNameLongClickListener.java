/*
 * On a long press, copies the detail screen's package name to the clipboard as plain text with the
 * label "text". It then confirms with a short Snackbar on the activity's root view.
 */
package app.detail.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.quataza.andriod.ui.apps.AppDetailActivity;
import com.google.android.material.snackbar.Snackbar;

public final class CopyPackageNameLongClickListener implements View.OnLongClickListener {
    public final AppDetailActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        AppDetailActivity appDetailActivity = this.activity;
        // "clipboard" is the Context.CLIPBOARD_SERVICE name, which is why the ClipboardManager
        // cast succeeds.
        ClipboardManager clipboardManager = (ClipboardManager) appDetailActivity.context.getSystemService("clipboard");
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", appDetailActivity.appInfo.packageName));
        Snackbar.make(appDetailActivity.rootView, "Package name copied to clipboard", Snackbar.LENGTH_SHORT).show();
        // Returning false leaves the long click unconsumed, so other long-click handling on the
        // view can still run.
        return false;
    }

    public CopyPackageNameLongClickListener(AppDetailActivity appDetailActivity) {
        this.activity = appDetailActivity;
    }
}
