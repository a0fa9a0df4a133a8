/*
 * Starts saving an app's APK from the list screen's bottom sheet. When the fragment reports
 * storage permission, it builds a progress dialog titled with the app label in the dialog_saving
 * format. It then runs SaveApkTask with that dialog and closes the sheet.
 */
package app.detail.callbacks;

import android.content.Context;
import android.view.View;

import com.quataza.andriod.R;
import com.quataza.andriod.ui.apps.AppListFragment;

import app.apk.ProgressDialogFactory;
import app.apk.SaveApkTask;

public final class SaveApkClickListener implements View.OnClickListener {
    public final AppListFragment fragment;
    public final AppInfo item;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppListFragment appListFragment = this.fragment;
        AppInfo appInfo = this.item;
        // Without storage permission the click does nothing and the sheet stays open.
        if (appListFragment.hasStoragePermissions()) {
            Context context = appListFragment.context;
            androidx.appcompat.app.AlertDialog dialog = ProgressDialogFactory.create(context, String.format(context.getResources().getString(R.string.dialog_saving), appInfo.label), appListFragment.context.getResources().getString(R.string.dialog_saving_description));
            // The task receives the progress dialog, the app entry and the fragment's anchor
            // layout, and is executed with an empty parameter array.
            new SaveApkTask(appListFragment.context, dialog, appInfo, appListFragment.anchorLayout).execute(new Void[0]);
            // The sheet is dismissed right after the task is started, not when the save finishes.
            appListFragment.bottomSheetDialog.dismiss();
        }
    }

    public SaveApkClickListener(AppListFragment appListFragment, AppInfo appInfo) {
        this.fragment = appListFragment;
        this.item = appInfo;
    }
}
