package app.apk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.quataza.andriod.R;

import app.detail.callbacks.AppInfo;

/**
 * Copies an app's APK into the APK folder off the main thread, behind the progress dialog, then
 * says where it went on a snackbar over the anchor view.
 */
public class SaveApkTask extends AsyncTask<Void, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final AlertDialog dialog;
    public final AppInfo app;
    @SuppressLint("StaticFieldLeak")
    public final View anchor;

    public SaveApkTask(Context context, AlertDialog dialog, AppInfo app, View anchor) {
        this.context = context;
        this.dialog = dialog;
        this.app = app;
        this.anchor = anchor;
    }

    @Override
    public void onPreExecute() {
        dialog.show();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        return ApkFiles.exportApk(app);
    }

    @Override
    public void onPostExecute(Boolean saved) {
        dialog.dismiss();
        String message = saved
                ? context.getString(R.string.apk_saved, ApkFiles.getApkFile(app).getPath())
                : context.getString(R.string.apk_save_failed);
        Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).show();
    }
}
