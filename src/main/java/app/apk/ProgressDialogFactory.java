package app.apk;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Builds the dialog that stays in front while an APK is saved. SaveApkTask shows and dismisses it.
 */
public final class ProgressDialogFactory {
    private ProgressDialogFactory() {
    }

    public static AlertDialog create(Context context, String title, String description) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(description)
                .setView(progressBar)
                .setCancelable(false)
                .create();
    }
}
