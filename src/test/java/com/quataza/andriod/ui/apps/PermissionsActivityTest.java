/*
 * Tests the screen that lists the permissions one package requests. open installs a package with
 * the given permissions and grant flags, then starts the activity for it by package name.
 * Permissions the screen recognises go into detectedList with a title, protection level and grant
 * state; any other names go into undetectedList. rows reads the laid-out row views of a list as
 * "title | label", so it depends on every row being laid out. The tests cover both lists, the
 * toolbar title with its count, the empty state and the two help dialogs.
 */
package com.quataza.andriod.ui.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.quataza.andriod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// A tall screen, so that every row of both lists is laid out.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PermissionsActivityTest {
    /**
     * A permission counts as granted when its entry in requestedPermissionsFlags carries this
     * flag; 0 means requested but not granted.
     */
    private static final int GRANTED = PackageInfo.REQUESTED_PERMISSION_GRANTED;

    /**
     * permissions and flags are parallel arrays, one flag per name, and null for both means the
     * package requests nothing. The package name reaches the activity through the "packageName"
     * extra.
     */
    private PermissionsActivity open(String packageName, String[] permissions, int[] flags) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.requestedPermissions = permissions;
        info.requestedPermissionsFlags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
        Intent intent = new Intent(context, PermissionsActivity.class).putExtra("packageName", packageName);
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        // Idling lets work posted during setup finish before the lists are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Each shown row as "title | label".
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Walks child views, not adapter positions, so a row that was not laid out would be
        // missed; the tall screen prevents that.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.permissionTitle)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.permissionProtection)).getText());
        }
        return rows;
    }

    private static String title(PermissionsActivity activity) {
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void listsKnownPermissionsWithTheirStateApartFromUnknownOnes() {
        PermissionsActivity activity = open("com.example.camera",
                new String[] {"android.permission.CAMERA", "android.permission.READ_CONTACTS",
                        "android.permission.INTERNET", "com.example.permission.UNKNOWN"},
                new int[] {GRANTED, 0, GRANTED, 0});

        // Flags of GRANTED, 0 and GRANTED make the three known rows granted, rejected and granted.
        // The unknown name is shown in full with an undefined protection level.
        assertEquals(Arrays.asList("Camera | Dangerous · granted", "Contacts | Dangerous · rejected",
                "Internet | Normal · granted"), rows(activity.detectedList));
        assertEquals(Arrays.asList("com.example.permission.UNKNOWN | Undefined · rejected"),
                rows(activity.undetectedList));
        // The count includes the unknown permission, 3 + 1 = 4, and the title ends with a space.
        assertEquals("Permissions (4) ", title(activity));
        assertEquals(View.VISIBLE, activity.activeListGroup.getVisibility());
        assertEquals(View.VISIBLE, activity.undetectedTitle.getVisibility());
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // Nothing granted: every row is marked rejected; with no unknown ones, no headings.
        activity = open("com.example.contacts", new String[] {"android.permission.READ_CONTACTS"}, new int[] {0});
        assertEquals(Arrays.asList("Contacts | Dangerous · rejected"), rows(activity.detectedList));
        assertEquals(View.GONE, activity.detectedTitle.getVisibility());
        // The undetected list is hidden as well, not merely left empty.
        assertEquals(View.GONE, activity.undetectedList.getVisibility());
        assertEquals("Permissions (1) ", title(activity));
    }

    @Test
    public void eachLocationAndHandoverRowDescribesItsOwnPermission() {
        String[] permissions = {"android.permission.ACCEPT_HANDOVER", "android.permission.ACCESS_BACKGROUND_LOCATION",
                "android.permission.ACCESS_CHECKIN_PROPERTIES", "android.permission.ACCESS_COARSE_LOCATION"};
        // Each description must belong to its own row's permission, checked row by row in the
        // order of the laid-out children.
        PermissionsActivity activity = open("com.example.maps", permissions, new int[] {GRANTED, 0, 0, GRANTED});

        List<String> descriptions = new ArrayList<>();
        for (int i = 0; i < activity.detectedList.getChildCount(); i++) {
            descriptions.add(((TextView) activity.detectedList.getChildAt(i).findViewById(R.id.permissionDescription)).getText().toString());
        }
        assertEquals(Arrays.asList("Allows a calling app to continue a call which was started in another app.",
                "Allows an app to access location in the background.",
                "Allows read/write access to the \"properties\" table in the checkin database, to change values that get uploaded.",
                "Allows an app to access approximate location."), descriptions);
    }

    @Test
    public void packageWithoutPermissionsShowsTheEmptyView() {
        // Null arrays stand for a package that requests no permissions, and the count is then 0.
        PermissionsActivity activity = open("com.example.plain", null, null);

        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.activeListGroup.getVisibility());
        assertEquals("Permissions (0) ", title(activity));
        // The empty view's animation resource must parse into a composition, or getValue returns
        // null.
        assertNotNull(LottieCompositionFactory.fromRawResSync(activity, R.raw.permissions_empty).getValue());
    }

    @Test
    public void helpAndProtectionLevelDialogsOpenAndCloseOnTheirButton() {
        PermissionsActivity activity = open("com.example.vibrate",
                new String[] {"android.permission.VIBRATE"}, new int[] {GRANTED});
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Each pair is a menu item id and the string its dialog must show.
        int[][] dialogs = {
                {R.id.app_help, R.string.permission_dialog_message},
                {R.id.app_protection_level, R.string.permission_protection_level_dialog_message}};

        for (int[] dialog : dialogs) {
            // Called directly with the toolbar's item rather than through a click; true means the
            // screen handled it.
            assertTrue(activity.onOptionsItemSelected(toolbar.getMenu().findItem(dialog[0])));
            AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(shown.isShowing());
            assertEquals(activity.getString(dialog[1]),
                    ((TextView) shown.findViewById(android.R.id.message)).getText().toString());

            // The neutral button dismisses the dialog, and idling lets the dismissal finish before
            // the check.
            shown.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(shown.isShowing());
        }
    }
}
