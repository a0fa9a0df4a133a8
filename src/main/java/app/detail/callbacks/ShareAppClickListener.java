/*
 * Shares an app's APK from the list screen's bottom sheet. When storage permission is held, it
 * exports the APK and builds a share intent for the exported file. It then opens a chooser titled
 * with the app label and closes the sheet.
 */
package app.detail.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quataza.andriod.R;
import com.quataza.andriod.ui.apps.AppListFragment;

import app.apk.ApkFiles;

public final class ShareAppClickListener implements View.OnClickListener {
    public final AppListFragment fragment;
    public final AppInfo item;

    @Override
    public final void onClick(View view) {
        AppListFragment appListFragment = this.fragment;
        AppInfo appInfo = this.item;
        if (appListFragment.hasStoragePermissions()) {
            // exportApk is called before getApkFile, so the file to share is looked up after the
            // export call returns.
            ApkFiles.exportApk(appInfo);
            Intent createShareIntent = ApkFiles.createShareIntent(appListFragment.context, ApkFiles.getApkFile(appInfo));
            Context context = appListFragment.context;
            // Uses the send_to string with the app label as the chooser title, and starts the
            // chooser from the fragment's context.
            context.startActivity(Intent.createChooser(createShareIntent, String.format(context.getResources().getString(R.string.send_to), appInfo.label)));
            appListFragment.bottomSheetDialog.dismiss();
        }
    }

    public ShareAppClickListener(AppListFragment appListFragment, AppInfo appInfo) {
        this.fragment = appListFragment;
        this.item = appInfo;
    }
}
