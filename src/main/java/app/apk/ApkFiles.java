package app.apk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quataza.andriod.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.detail.callbacks.AppInfo;

/**
 * The APK folder, the names of extracted APKs, copying and sharing them, and the storage
 * permissions that this needs.
 */
public final class ApkFiles {
    public static final String[] STORAGE_PERMISSIONS =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private ApkFiles() {
    }

    /** The default folder of extracted APKs. */
    public static File getApkFolder() {
        return new File(Environment.getExternalStorageDirectory(), "App Manager");
    }

    /** The folder that APKs are saved to: the custom path setting, else the default folder. */
    public static File getApkDirectory() {
        return new File(Application.preferences.getCustomPath());
    }

    /**
     * The file that an app's APK is saved as, named by the file-name mode: "1" package name, "2"
     * app name and version, "3" app name, "4" package name and version.
     */
    public static File getApkFile(AppInfo app) {
        String name;
        switch (Application.preferences.getFilenameMode()) {
            case "1":
                name = app.packageName;
                break;
            case "3":
                name = app.label;
                break;
            case "4":
                name = app.packageName + "_" + app.versionName;
                break;
            default:
                name = app.label + "_" + app.versionName;
                break;
        }
        return new File(getApkDirectory(), name + ".apk");
    }

    /** Copies the app's APK to getApkFile; false when it can't be read or written. */
    public static boolean exportApk(AppInfo app) {
        File target = getApkFile(app);
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(app.sourceDir);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** An ACTION_SEND intent for the file, shared through the app's FileProvider. */
    public static Intent createShareIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.android.package-archive");
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Removes the .apk files of the APK folder; true when the folder is empty afterwards. */
    public static boolean deleteAll() {
        File[] files = getApkDirectory().listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".apk")) {
                file.delete();
            }
        }
        return getApkDirectory().list().length == 0;
    }

    /**
     * True when both storage permissions are granted; otherwise requests the missing ones with
     * request code 1 and returns false.
     */
    public static boolean requestStoragePermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        return false;
    }

    /** Up to two decimals, e.g. 1.5 or 5. */
    public static String formatSize(double size) {
        return new DecimalFormat("#.##").format(size);
    }

    public static void showDialog(Context context, String title, String message) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
