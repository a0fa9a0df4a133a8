/*
 * Lists the permissions that one package, named by the intent's "packageName" extra, requests,
 * split into two lists by whether the name matches a fixed pattern of permission names. onCreate
 * does all the work in one pass. It reads the package's PackageInfo, sorts each requested name
 * into the detected or undetected list, collects the names whose GRANTED flag is set, and hands
 * both lists to two PermissionListAdapter instances. The two list sizes then decide which views
 * are hidden and set the count in the toolbar title. The options menu opens two explanatory
 * dialogs.
 */
package com.quataza.andriod.ui.apps;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.detail.callbacks.ActionDialogClickListener;
import app.detail.callbacks.DismissPermissionsDialogListener;
import app.detail.callbacks.PermissionListAdapter;
import app.detail.callbacks.PermissionsDismissListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.airbnb.lottie.LottieAnimationView;
import com.quataza.andriod.R;

import java.util.ArrayList;

public class PermissionsActivity extends AppCompatActivity {
    /**
     * Shows the requested names that match the pattern, through detectedAdapter.
     */
    public RecyclerView detectedList;
    /**
     * Shows every other requested name, through undetectedAdapter.
     */
    public RecyclerView undetectedList;
    public ArrayList<String> tabTitles;
    public TextView detectedTitle;
    public TextView undetectedTitle;
    /**
     * Made visible, with progressBar playing, only when no requested name matches the pattern.
     */
    public LinearLayout emptyView;
    /**
     * A Lottie animation view inside the empty view; onCreate starts it only in the empty case.
     */
    public LottieAnimationView progressBar;
    /**
     * Holds the list sections; hidden when the detected list is empty.
     */
    public LinearLayout activeListGroup;
    public PermissionListAdapter detectedAdapter;
    public PermissionListAdapter undetectedAdapter;
    /**
     * The same array object as packageInfo.requestedPermissions, or null when the package requests
     * nothing or was not found.
     */
    public String[] requestedPermissionNames;
    public String packageName;
    public Context context;
    /**
     * The total row count as text, set near the end of onCreate for the toolbar title.
     */
    public String permissionCount;
    /**
     * Compared with the masked flags: a nonzero result means the GRANTED bit is set.
     */
    public static final int NO_FLAGS = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);

        // The activity itself serves as the context for the layout managers, adapters and help
        // dialogs below.
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The layout's toolbar becomes the support action bar, so getSupportActionBar and the
        // options-menu callbacks below act on it.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // This placeholder title is replaced once the lists are built, with the total count
            // appended.
            getSupportActionBar().setTitle("Permissions");
        }

        // This is the package whose requested permissions are listed. If it is not installed, the
        // lookup below throws, and every list stays empty.
        packageName = getIntent().getStringExtra("packageName");

        tabTitles = new ArrayList<>();
        tabTitles.add("Granted");
        tabTitles.add("Rejected");
        tabTitles.add("Undefined");

        // These lookups rely on the layout set by setContentView above; before it, findViewById
        // would find nothing.
        detectedTitle=findViewById(R.id.permissionsDetectedTitle);
        undetectedTitle=findViewById(R.id.permissionsUndetectedTitle);
        emptyView=findViewById(R.id.emptyView);
        progressBar=findViewById(R.id.progressBar);
        activeListGroup=findViewById(R.id.activeListGroup);
        detectedList=findViewById(R.id.permissionsDetectedList);
        undetectedList=findViewById(R.id.permissionsUndetectedList);

        // Plays at twice the animation's normal rate, and RESTART makes each repeat begin from the
        // first frame instead of reversing. Neither call starts playback; playAnimation runs only
        // in the empty case.
        progressBar.setSpeed(2f);
        progressBar.setRepeatMode(ValueAnimator.RESTART);
        // The divider takes its orientation from this manager, so lines run between the rows of
        // the vertical list.
        LinearLayoutManager detectedLayoutManager=new LinearLayoutManager(context);
        detectedLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Adapter updates here never change the list's own size, so RecyclerView can skip
        // re-measuring itself.
        detectedList.setHasFixedSize(true);
        detectedList.setLayoutManager(detectedLayoutManager);
        DividerItemDecoration detectedDivider = new DividerItemDecoration(detectedList.getContext(),
                detectedLayoutManager.getOrientation());
        detectedList.addItemDecoration(detectedDivider);

        LinearLayoutManager undetectedLayoutManager=new LinearLayoutManager(context);
        undetectedLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The undetected list gets the same setup as the detected one: a vertical manager, fixed
        // size and dividers.
        undetectedList.setHasFixedSize(true);
        undetectedList.setLayoutManager(undetectedLayoutManager);
        DividerItemDecoration undetectedDivider = new DividerItemDecoration(undetectedList.getContext(),
                undetectedLayoutManager.getOrientation());
        undetectedList.addItemDecoration(undetectedDivider);
        // All three lists are local and filled only inside the try below, so a failed lookup
        // leaves them empty.
        ArrayList<String> granted=new ArrayList<>();
        ArrayList<String> permissionListDetected = new ArrayList<>();
        ArrayList<String> permissionListUndetected = new ArrayList<>();
        // The lookup runs on the main thread, during onCreate.
        PackageManager pm = context.getPackageManager();
        try {
            // GET_PERMISSIONS is needed for requestedPermissions and requestedPermissionsFlags to
            // be filled in; without it both come back null.
            PackageInfo packageInfo = pm.getPackageInfo(
                    packageName, PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the package declares no uses-permission entries.
            // The null check then leaves both lists empty.
            requestedPermissionNames = packageInfo.requestedPermissions;
            if (requestedPermissionNames != null) {
                // Names are visited in requested order, so both lists keep that order.
                for (String permission : requestedPermissionNames) {
                    Log.d("test",permission);
                    // Permissions known to the app are listed as detected, the rest as undetected
                    if (permission.matches("android.permission.READ_EXTERNAL_STORAGE|android.permission.WRITE_EXTERNAL_STORAGE|android.permission.ACCEPT_HANDOVER|android.permission.ACCESS_BACKGROUND_LOCATION|android.permission.ACCESS_CHECKIN_PROPERTIES|android.permission.ACCESS_COARSE_LOCATION|android.permission.ACCESS_FINE_LOCATION|android.permission.ACCESS_LOCATION_EXTRA_COMMANDS|android.permission.ACCESS_MEDIA_LOCATION|android.permission.ACCESS_NETWORK_STATE|android.permission.ACCESS_NOTIFICATION_POLICY|android.permission.ACCESS_WIFI_STATE|android.permission.ACCOUNT_MANAGER|android.permission.ACTIVITY_RECOGNITION|android.permission.ADD_VOICEMAIL|android.permission.ANSWER_PHONE_CALLS|android.permission.BATTERY_STATS|android.permission.BIND_ACCESSIBILITY_SERVICE|android.permission.BIND_APPWIDGET|android.permission.BIND_AUTOFILL_SERVICE|android.permission.BIND_CALL_REDIRECTION_SERVICE|android.permission.BIND_CARRIER_MESSAGING_CLIENT_SERVICE|android.permission.BIND_CARRIER_SERVICES|android.permission.BIND_CONDITION_PROVIDER_SERVICE|android.permission.BIND_CONTROLS|android.permission.BIND_DEVICE_ADMIN|android.permission.BIND_DREAM_SERVICE|android.permission.BIND_INCALL_SERVICE|android.permission.BIND_INPUT_METHOD|android.permission.BIND_MIDI_DEVICE_SERVICE|android.permission.BIND_NFC_SERVICE|android.permission.BIND_NOTIFICATION_LISTENER_SERVICE|android.permission.BIND_PRINT_SERVICE|android.permission.BIND_QUICK_ACCESS_WALLET_SERVICE|android.permission.BIND_QUICK_SETTINGS_TILE|android.permission.BIND_REMOTEVIEWS|android.permission.BIND_SCREENING_SERVICE|android.permission.BIND_TELECOM_CONNECTION_SERVICE|android.permission.BIND_TEXT_SERVICE|android.permission.BIND_TV_INPUT|android.permission.BIND_VISUAL_VOICEMAIL_SERVICE|android.permission.BIND_VOICE_INTERACTION|android.permission.BIND_VPN_SERVICE|android.permission.BIND_VR_LISTENER_SERVICE|android.permission.BIND_WALLPAPER|android.permission.BLUETOOTH|android.permission.BLUETOOTH_ADMIN|android.permission.BLUETOOTH_PRIVILEGED|android.permission.BODY_SENSORS|android.permission.BROADCAST_PACKAGE_REMOVED|android.permission.BROADCAST_SMS|android.permission.BROADCAST_STICKY|android.permission.BROADCAST_WAP_PUSH|android.permission.CALL_COMPANION_APP|android.permission.CALL_PHONE|android.permission.CALL_PRIVILEGED|android.permission.CAMERA|android.permission.CAPTURE_AUDIO_OUTPUT|android.permission.CHANGE_COMPONENT_ENABLED_STATE|android.permission.CHANGE_CONFIGURATION|android.permission.CHANGE_NETWORK_STATE|android.permission.CHANGE_WIFI_MULTICAST_STATE|android.permission.CHANGE_WIFI_STATE|android.permission.CLEAR_APP_CACHE|android.permission.CONTROL_LOCATION_UPDATES|android.permission.DELETE_CACHE_FILES|android.permission.DELETE_PACKAGES|android.permission.DIAGNOSTIC|android.permission.DISABLE_KEYGUARD|android.permission.DUMP|android.permission.EXPAND_STATUS_BAR|android.permission.FACTORY_TEST|android.permission.FOREGROUND_SERVICE|android.permission.GET_ACCOUNTS|android.permission.GET_ACCOUNTS_PRIVILEGED|android.permission.GET_PACKAGE_SIZE|android.permission.GLOBAL_SEARCH|android.permission.INSTALL_LOCATION_PROVIDER|android.permission.INSTALL_PACKAGES|android.permission.INSTALL_SHORTCUT|android.permission.INSTANT_APP_FOREGROUND_SERVICE|android.permission.INTERACT_ACROSS_PROFILES|android.permission.INTERNET|android.permission.KILL_BACKGROUND_PROCESSES|android.permission.LOADER_USAGE_STATS|android.permission.LOCATION_HARDWARE|android.permission.MANAGE_DOCUMENTS|android.permission.MANAGE_EXTERNAL_STORAGE|android.permission.MANAGE_OWN_CALLS|android.permission.MASTER_CLEAR|android.permission.MEDIA_CONTENT_CONTROL|android.permission.MODIFY_AUDIO_SETTINGS|android.permission.MODIFY_PHONE_STATE|android.permission.MOUNT_FORMAT_FILESYSTEMS|android.permission.MOUNT_UNMOUNT_FILESYSTEMS|android.permission.NFC|android.permission.NFC_PREFERRED_PAYMENT_INFO|android.permission.NFC_TRANSACTION_EVENT|android.permission.PACKAGE_USAGE_STATS|android.permission.QUERY_ALL_PACKAGES|android.permission.READ_CALENDAR|android.permission.READ_CALL_LOG|android.permission.READ_CONTACTS|android.permission.READ_LOGS|android.permission.READ_PHONE_NUMBERS|android.permission.READ_PHONE_STATE|android.permission.READ_PRECISE_PHONE_STATE|android.permission.READ_SMS|android.permission.READ_SYNC_SETTINGS|android.permission.READ_SYNC_STATS|android.permission.READ_VOICEMAIL|android.permission.REBOOT|android.permission.RECEIVE_BOOT_COMPLETED|android.permission.RECEIVE_MMS|android.permission.RECEIVE_SMS|android.permission.RECEIVE_WAP_PUSH|android.permission.RECORD_AUDIO|android.permission.REORDER_TASKS|android.permission.REQUEST_COMPANION_RUN_IN_BACKGROUND|android.permission.REQUEST_COMPANION_USE_DATA_IN_BACKGROUND|android.permission.REQUEST_DELETE_PACKAGES|android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS|android.permission.REQUEST_INSTALL_PACKAGES|android.permission.REQUEST_PASSWORD_COMPLEXITY|android.permission.SEND_RESPOND_VIA_MESSAGE|android.permission.SEND_SMS|android.permission.SET_ALARM|android.permission.SET_ALWAYS_FINISH|android.permission.SET_ANIMATION_SCALE|android.permission.SET_DEBUG_APP|android.permission.SET_PROCESS_LIMIT|android.permission.SET_TIME|android.permission.SET_TIME_ZONE|android.permission.SET_WALLPAPER|android.permission.SET_WALLPAPER_HINTS|android.permission.SIGNAL_PERSISTENT_PROCESSES|android.permission.SMS_FINANCIAL_TRANSACTIONS|android.permission.START_VIEW_PERMISSION_USAGE|android.permission.STATUS_BAR|android.permission.SYSTEM_ALERT_WINDOW|android.permission.TRANSMIT_IR|android.permission.UPDATE_DEVICE_STATS|android.permission.USE_BIOMETRIC|android.permission.USE_FINGERPRINT|android.permission.USE_FULL_SCREEN_INTENT|android.permission.USE_SIP|android.permission.VIBRATE|android.permission.WAKE_LOCK|android.permission.WRITE_APN_SETTINGS|android.permission.WRITE_CALENDAR|android.permission.WRITE_CALL_LOG|android.permission.WRITE_CONTACTS|android.permission.WRITE_GSERVICES|android.permission.WRITE_SECURE_SETTINGS|android.permission.WRITE_SETTINGS|android.permission.WRITE_SYNC_SETTINGS|android.permission.WRITE_VOICEMAIL|com.google.android.c2dm.permission.RECEIVE|com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE|com.android.vending.BILLING|in.amazon.mShop.android.shopping.permission.C2D_MESSAGE|android.permission.USE_CREDENTIALS|com.android.launcher.permission.INSTALL_SHORTCUT|android.permission.MANAGE_ACCOUNTS|android.permission.AUTHENTICATE_ACCOUNTS|com.google.android.providers.gsf.permission.READ_GSERVICES|android.permission.ACCEPT|android.permission.FLASHLIGHT|android.permission.PROCESS_OUTGOING_CALLS|android.permission.GET_TASKS")) {
                        // String.matches tests the whole name, so a name lands here only when it
                        // matches one alternative of the pattern in full.
                        // android.permission.CAMERA lands here; a permission name the pattern does
                        // not list goes to the undetected list.
                        permissionListDetected.add(permission);
                    } else
                        permissionListUndetected.add(permission);
                    // requestedPermissions and requestedPermissionsFlags are parallel arrays, so
                    // index i refers to the same permission in both.
                    for (int i = 0; i < packageInfo.requestedPermissions.length;
                         i++) {
                        // Only the GRANTED bit of the flags is tested. Any other bit set alongside
                        // it does not affect the result.
                        if ((packageInfo.requestedPermissionsFlags[i] & PackageInfo
                                .REQUESTED_PERMISSION_GRANTED) != NO_FLAGS) {
                            // Taken by index from the same array the outer loop walks, so names
                            // enter granted exactly as the package requested them.
                            granted.add(packageInfo.requestedPermissions[i]);
                            Log.d("granted", requestedPermissionNames[i]);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged. The screen still opens and shows the empty view
            // with a count of 0.
            e.printStackTrace();
        }

        // Both adapters receive the same granted list, so each row checks its grant state against
        // one shared set of names.
        detectedAdapter = new PermissionListAdapter(permissionListDetected,granted,context);
        undetectedAdapter = new PermissionListAdapter(permissionListUndetected,granted,context);
        detectedList.setAdapter(detectedAdapter);
        undetectedList.setAdapter(undetectedAdapter);

        // An empty detected list hides the whole active group and shows the looping animation in
        // the empty view. This happens even when undetected permissions exist.
        if(detectedAdapter.getItemCount()==0){
            emptyView.setVisibility(View.VISIBLE);
            progressBar.playAnimation();
            activeListGroup.setVisibility(View.GONE);
        }
        // Without undetected permissions, both section titles are hidden. The detected list then
        // appears alone, without a heading.
        if(undetectedAdapter.getItemCount()==0){
            undetectedTitle.setVisibility(View.GONE);
            detectedTitle.setVisibility(View.GONE);
            undetectedList.setVisibility(View.GONE);
        }

        // The total counts every requested permission once. For example, 12 detected and 3
        // undetected give "Permissions (15) ", including the trailing space.
        int permissionsCountActive= detectedAdapter.getItemCount();
        int permissionsCountUnActive= undetectedAdapter.getItemCount();
        int totalPermissions=permissionsCountActive+permissionsCountUnActive;
        permissionCount= String.valueOf(totalPermissions);

        // getSupportActionBar can be null, so the title is set only when a bar exists; this
        // overwrites the placeholder set earlier.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Permissions (" + permissionCount + ") ");
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the id the up arrow reports; setDisplayHomeAsUpEnabled in onCreate
        // shows that arrow.
        if (id == android.R.id.home) {
            // After the home action, control falls through to the superclass handler instead of
            // returning true here.
            getOnBackPressedDispatcher().onBackPressed();
        }
        else if (id == R.id.app_help) {
            // The help and protection-level dialogs are built the same way. Each uses a shared
            // singleton listener for its neutral button and another for closing.
            MaterialAlertDialogBuilder builder=new MaterialAlertDialogBuilder(context);
            builder.setTitle(R.string.permission_dialog_title);
            builder.setMessage(R.string.permission_dialog_message);
            builder.setNeutralButton(R.string.permission_dialog_btn_neu, DismissPermissionsDialogListener.instance);
            builder.setOnDismissListener(PermissionsDismissListener.INSTANCE);
            builder.show();
            // Returning true marks the menu event as handled, so the superclass never sees it.
            return true;
        }
        else if (id == R.id.app_protection_level) {
            // Unlike the help dialog, this neutral button uses
            // ActionDialogClickListener.permissionsDismissAction, while the dismiss listener is
            // the same.
            MaterialAlertDialogBuilder builder=new MaterialAlertDialogBuilder(context);
            builder.setTitle(R.string.permission_protection_level_dialog_title);
            builder.setMessage(R.string.permission_protection_level_dialog_message);
            builder.setNeutralButton(R.string.permission_protection_level_dialog_btn_neu, ActionDialogClickListener.permissionsDismissAction);
            builder.setOnDismissListener(PermissionsDismissListener.INSTANCE);
            builder.show();
            return true;
        }
        // Reached for the home item and for any item not matched above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu supplies the app_help and app_protection_level items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_permission, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }
}
