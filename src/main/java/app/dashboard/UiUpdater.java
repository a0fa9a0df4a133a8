/*
 * Fills the dashboard's device panel on the UI thread from the figures StatsLoader left in the
 * fragment, then starts the per-second RAM refresh. It picks a version label for the running API
 * level and reads the security patch level, either from Build or, on older releases, from getprop
 * output. It checks PATH for an su binary and shows the app counts. RAM and storage sizes appear
 * both as formatted byte counts and as rounded nominal sizes. The two percentages arrive
 * precomputed through the constructor.
 */
package app.dashboard;

import android.os.Build;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.TextView;


import com.quataza.andriod.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;

public final class UiUpdater implements Runnable {
    public final DashboardFragment host;

    /**
     * Used RAM percentage from 0 to 100, computed by the poster as 100 minus the truncated
     * available share.
     */
    public final int ramPercent;

    /**
     * Used storage percentage for the files-dir volume, computed the same way from free and total
     * space.
     */
    public final int storagePercent;


    public UiUpdater(DashboardFragment host, int ramPercent, int storagePercent) {
        this.host = host;
        this.ramPercent = ramPercent;
        this.storagePercent = storagePercent;
    }

    public final void run() {
        String text;
        DashboardFragment dashboardFragment = this.host;
        int sdkInt = Build.VERSION.SDK_INT;
        // Lollipop through Pie join a named string resource with Build.VERSION.RELEASE, and
        // Android 10 to 13 use a fixed resource alone. Any other level, older or newer, shows only
        // the release string.
        switch (sdkInt) {
            case Build.VERSION_CODES.LOLLIPOP:
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                text = dashboardFragment.getResources().getString(R.string.lollipop) + " " + Build.VERSION.RELEASE;
                break;
            case Build.VERSION_CODES.M:
                text = dashboardFragment.getResources().getString(R.string.marshmallow) + " " + Build.VERSION.RELEASE;
                break;
            case Build.VERSION_CODES.N:
            case Build.VERSION_CODES.N_MR1:
                text = dashboardFragment.getResources().getString(R.string.nougat) + " " + Build.VERSION.RELEASE;
                break;
            case Build.VERSION_CODES.O:
            case Build.VERSION_CODES.O_MR1:
                text = dashboardFragment.getResources().getString(R.string.oreo) + " " + Build.VERSION.RELEASE;
                break;
            case Build.VERSION_CODES.P:
                text = dashboardFragment.getResources().getString(R.string.pie) + " " + Build.VERSION.RELEASE;
                break;
            case Build.VERSION_CODES.Q:
                text = dashboardFragment.getResources().getString(R.string.android_10);
                break;
            case Build.VERSION_CODES.R:
                text = dashboardFragment.getResources().getString(R.string.android_11);
                break;
            case Build.VERSION_CODES.S:
                text = dashboardFragment.getResources().getString(R.string.android_12);
                break;
            case Build.VERSION_CODES.S_V2:
                text = dashboardFragment.getResources().getString(R.string.android_12l);
                break;
            case Build.VERSION_CODES.TIRAMISU:
                text = dashboardFragment.getResources().getString(R.string.android_13);
                break;
            default:
                text = "" + Build.VERSION.RELEASE;
                break;
        }
        dashboardFragment.androidVersionText.setText(text);
        TextView patchText;
        // From API 23 the patch level comes from Build.VERSION.SECURITY_PATCH and goes straight to
        // the fragment's date formatter; older levels search getprop output below.
        if (sdkInt >= Build.VERSION_CODES.M) {
            patchText = dashboardFragment.securityPatchText;
            StringBuilder patchBuilder = new StringBuilder();
            patchBuilder.append(dashboardFragment.formatDate(Build.VERSION.SECURITY_PATCH));
            patchBuilder.append("");
            patchText.setText(patchBuilder.toString());
        } else {
            patchText = dashboardFragment.securityPatchText;
            Process process = null;
            try {
                // Error output is merged into standard output so one reader sees everything
                // getprop prints.
                process = new ProcessBuilder().command("/system/bin/getprop").redirectErrorStream(true).start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            InputStream inputStream = process.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder propBuilder = new StringBuilder();
            String patch = null;
            boolean found = false;

            // Take the bracketed value of the first "security_patch" property line
            try {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null)
                        break;

                    else if (readLine.contains("security_patch")) {
                        propBuilder.append(readLine + "\n");
                        // A line such as "[a.security_patch]: [v]" splits on the colon to " [v]",
                        // and the text between the first '[' and the next ']' becomes v; without
                        // such a pair, patch stays null.
                        String propValue = readLine.split(":")[1];

                        if (propValue != null) {
                            int startIndex = propValue.indexOf("[");
                            if (startIndex != -1) {
                                int endIndex = propValue.indexOf("]", startIndex + 1);
                                if (endIndex != -1) {
                                    patch = propValue.substring(startIndex + 1, endIndex);
                                }
                            }
                        }
                        // Reading stops at the first matching line, even if no bracketed value was
                        // taken from it.
                        found = true;
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When no line matched, patch is set from propBuilder, which has received no lines.
            if (!found) {
                System.out.println(inputStream);
                patch = propBuilder.toString();
            }
            // Ends getprop and closes its streams, whether or not the line was found
            process.destroy();

            // patch reaches formatDate as found, and it can be null when the matched line had no
            // bracketed value.
            text = dashboardFragment.formatDate(patch);
            patchText.setText(text);
        }
        // Rooted when an "su" binary exists in any PATH directory
        boolean rooted = false;
        // Every PATH entry is checked without stopping early; one hit is enough to mark the device
        // rooted, and otherwise the unavailable string is shown.
        for (String dir : System.getenv("PATH").split(":")) {
            if (new File(dir, "su").exists()) {
                rooted = true;
            }
        }
        String label;
        if (rooted) {
            label = dashboardFragment.getResources().getString(R.string.rooted);
        } else {
            label = dashboardFragment.getResources().getString(R.string.unavailable);
        }
        dashboardFragment.deviceRootText.setText(label);
        dashboardFragment.buildNumberText.setText("" + Build.DISPLAY);
        // The bar shows user apps out of all apps.
        dashboardFragment.totalAppsText.setText("" + dashboardFragment.totalAppCount);
        dashboardFragment.userAppsText.setText(String.valueOf(dashboardFragment.userAppCount));
        dashboardFragment.systemAppsText.setText(dashboardFragment.systemAppCount + " " + dashboardFragment.getResources().getString(R.string.system));
        // Setting the max to the total before the progress makes the bar show the user-app share;
        // 40 user apps of 150 fill just over a quarter.
        dashboardFragment.appsProgressBar.setMax(dashboardFragment.totalAppCount);
        dashboardFragment.appsProgressBar.setProgress(dashboardFragment.userAppCount);
        dashboardFragment.ramTotalText.setText("" + Formatter.formatFileSize(dashboardFragment.requireContext(), dashboardFragment.ramTotalBytes));
        // Round the reported RAM size to a nominal marketing size
        float ramBytes = dashboardFragment.ramTotalBytes;
        float bytesPerGb = (1024.0f * 1024.0f) * 1024.0f;
        // Dividing by 1024 cubed turns the byte count into binary gigabytes for the range checks
        // below.
        float ramGb = ramBytes / bytesPerGb;
        double ramGbDouble = ramGb;
        // Ranges are tested in order and the first match wins; a reading of 5.6 falls in 4.1 to
        // under 6 and becomes "6GB". Readings in the gaps between ranges, such as 0.6, reach the
        // last branch, which labels only 17.1 up to under 30 as "32GB".
        if (0.36d <= ramGbDouble && ramGbDouble < 0.512d) {
            label = "0.5GB";
        } else if (0.7d <= ramGbDouble && ramGb < 1.0f) {
            label = "1GB";
        } else if (1.0f <= ramGb && ramGbDouble < 1.4d) {
            label = "1.5GB";
        } else if (1.5d <= ramGbDouble && ramGb < 2.0f) {
            label = "2GB";
        } else if (2.1d <= ramGbDouble && ramGb < 3.0f) {
            label = "3GB";
        } else if (3.1d <= ramGbDouble && ramGb < 4.0f) {
            label = "4GB";
        } else if (4.1d <= ramGbDouble && ramGb < 6.0f) {
            label = "6GB";
        } else if (6.1d <= ramGbDouble && ramGb < 8.0f) {
            label = "8GB";
        } else if (8.1d <= ramGbDouble && ramGb < 10.0f) {
            label = "10GB";
        } else if (10.1d <= ramGbDouble && ramGb < 12.0f) {
            label = "12GB";
        } else if (12.1d <= ramGbDouble && ramGbDouble < 13.5d) {
            label = "14GB";
        } else if (13.5d <= ramGbDouble && ramGbDouble < 15.4d) {
            label = "16GB";
        } else if (15.4d <= ramGbDouble && ramGb < 17.0f) {
            label = "18GB";
        } else {
            label = (17.1d > ramGbDouble || ramGb >= 30.0f) ? "" : "32GB";
        }
        // A label that received a size is wrapped in "( " and " )"; otherwise the text view shows
        // no nominal size.
        if (!label.equals("")) {
            label = "( " + label + " )";
        }
        dashboardFragment.ramTotalActualText.setText("" + label);
        // ramUsedBytes holds used RAM. The regex drops everything from the first whitespace, so
        // "3.2 GB" becomes "3.2".
        dashboardFragment.ramUsedText.setText(Formatter.formatFileSize(dashboardFragment.requireContext(), dashboardFragment.ramUsedBytes).replaceAll("\\s.*", ""));
        // ramFreeBytes holds available RAM, shown as free.
        dashboardFragment.ramFreeText.setText(Formatter.formatFileSize(dashboardFragment.requireContext(), dashboardFragment.ramFreeBytes) + " free");
        dashboardFragment.ramProgressBar.setProgress(ramPercent);
        // The path label shows the external storage directory, while the sizes below come from the
        // files-dir volume that StatsLoader measured.
        dashboardFragment.internalStoragePathText.setText(Environment.getExternalStorageDirectory().getAbsolutePath());
        // storageTotalBytes holds the total size of the files-dir volume, and storageFreeBytes holds
        // its free space.
        dashboardFragment.internalStorageTotalText.setText("" + Formatter.formatFileSize(dashboardFragment.requireContext(), dashboardFragment.storageTotalBytes));
        // Round the reported storage size to a nominal marketing size
        float storageGb = ((float) dashboardFragment.storageTotalBytes) / bytesPerGb;
        double storageGbDouble = storageGb;
        // Storage uses the same first-match scheme: 57.3 falls in 32 to under 60 and shows "64GB",
        // and 110 falls in 64 to under 128 and shows "128GB".
        if (1.0f <= storageGb && storageGb <= 3.8d) {
            label = "4GB";
        } else if (3.9d <= storageGbDouble && storageGb < 8.0f) {
            label = "8GB";
        } else if (8.1d <= storageGbDouble && storageGb < 15.0f) {
            label = "16GB";
        } else if (15.0f <= storageGb && storageGb < 32.0f) {
            label = "32GB";
        } else if (32.0f <= storageGb && storageGb < 60.0f) {
            label = "64GB";
        } else if (64.0f <= storageGb && storageGb < 128.0f) {
            label = "128GB";
        } else if (140.0f <= storageGb && storageGb < 256.0f) {
            label = "256GB";
        } else if (280.0f <= storageGb && storageGb < 512.0f) {
            label = "512GB";
        } else if (460.0f <= storageGb && storageGb < 750.0f) {
            label = "750GB";
        } else {
            label = (751.0d > storageGbDouble || storageGb >= 1024.0f) ? "" : "1000GB";
        }
        if (!label.equals("")) {
            label = "( " + label + " )";
        }
        dashboardFragment.internalStorageTotalActualText.setText("" + label);
        // Used storage goes through the fragment's own formatSize rather than Formatter, then
        // drops everything from the first whitespace, as the RAM figure does.
        dashboardFragment.storageUsedText.setText(DashboardFragment.formatSize(dashboardFragment.storageUsedBytes).replaceAll("\\s.*", ""));
        dashboardFragment.storageFreeText.setText(Formatter.formatFileSize(dashboardFragment.requireContext(), dashboardFragment.storageFreeBytes) + " free");
        dashboardFragment.storageProgressBar.setProgress(storagePercent);
        // A new Timer is created on each run and stored on the fragment with its task. The task
        // first fires after one second and then every second, each time posting a RamRefresher for
        // the RAM views.
        dashboardFragment.refreshTimer = new Timer();
        RamTimerTask ramTask = new RamTimerTask(dashboardFragment);
        dashboardFragment.refreshTask = ramTask;
        dashboardFragment.refreshTimer.scheduleAtFixedRate(ramTask, 1000, 1000);
    }
}
