/*
 * Runs one of two jobs chosen by mode. With mode 0 the target is a MainActivity: the job copies
 * remote config values into MainActivity's static fields, starts the Mobile Ads setup and Audience
 * Network, may start a Play update check spaced by a stored time, and ensures the APK directory
 * exists. With any other mode the target is an o8.d_2, and a fixed sequence of its calls runs. A
 * target of the wrong type throws ClassCastException.
 */
package app.main;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.quataza.andriod.MainActivity;
import com.quataza.andriod.R;
import com.facebook.ads.AudienceNetworkAds;

import app.apk.ApkFiles;
import app.apk.SortPrefs;

import e4.j20;
import e4.m20;
import e4.nr;
import e4.or;
import e4.pr;
import e4.va0;
import e4.zo;
import e4.zs;

import i3.i1_2;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import o3.c0_2;

import t7.l_2;

public final class StartupTask implements Runnable
{
    public final int mode;
    public final Object target;

    public StartupTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int checkTimeDays;
        boolean checkForUpdate;
        switch (mode)
        {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                Objects.requireNonNull(mainActivity);
                // This lowers the priority of the thread that runs the task, and the change lasts
                // after run returns.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                s7.d_2 remoteConfig = mainActivity.remoteConfig;
                // With no remote config object, the defaults below are used, and the static ad
                // fields and the privacy link keep their earlier values.
                if (remoteConfig != null) {
                    MainActivity.adNetwork = remoteConfig.b(mainActivity.getString(R.string.Ads_priority));
                    MainActivity.adsEnabled = mainActivity.remoteConfig.a(mainActivity.getString(R.string.showAd));
                    MainActivity.showAdFeedback = mainActivity.remoteConfig.a(mainActivity.getString(R.string.showAdFeedback));
                    checkForUpdate = mainActivity.remoteConfig.a(mainActivity.getString(R.string.checkUpdateNow));
                    // Read the interval as a long: active value first, then the default, else 0
                    String daysKey = mainActivity.getString(R.string.checkUpdateDays);
                    l_2 handler = mainActivity.remoteConfig.h;
                    Long activeValue = l_2.c(handler.c, daysKey);
                    long days;
                    if (activeValue != null) {
                        handler.a(daysKey, l_2.b(handler.c));
                        days = activeValue;
                    } else {
                        Long defaultValue = l_2.c(handler.d, daysKey);
                        if (defaultValue != null) {
                            days = defaultValue;
                        } else {
                            // When neither value exists, days becomes 0, so the period check below
                            // passes once any time has elapsed since the stored check.
                            l_2.e(daysKey, "Long");
                            days = 0L;
                        }
                    }
                    // The cast keeps only the low 32 bits, so a value above Integer.MAX_VALUE
                    // wraps.
                    checkTimeDays = (int) days;
                    MainActivity.privacyPolicyLink = mainActivity.remoteConfig.b(mainActivity.getString(R.string.privacyPolicyLink));
                } else {
                    // Without remote config, an update check is allowed every 3 days.
                    checkForUpdate = true;
                    checkTimeDays = 3;
                }
                AdsInitListener initListener = AdsInitListener.instance;
                pr mobileAdsSettingManager = pr.b();
                // Under the lock on b: when d is already set, the listener is only queued in a;
                // when e is set, it is called at once with a(); otherwise d is set first, so the
                // setup below runs for a single caller.
                synchronized(mobileAdsSettingManager.b) {
                    if (mobileAdsSettingManager.d) {
                        pr.b().a.add(initListener);
                    } else if (mobileAdsSettingManager.e) {
                        initListener.a(mobileAdsSettingManager.a());
                    } else {
                        mobileAdsSettingManager.d = true;
                        pr.b().a.add(initListener);
                        try {
                            Context context = mainActivity;
                            if (j20.b == null) {
                                j20.b = new j20();
                            }
                            j20.b.a(context, null);
                            
                            mobileAdsSettingManager.d(context);
                            mobileAdsSettingManager.c.K0(new or(mobileAdsSettingManager));
                            mobileAdsSettingManager.c.l1(new m20());
                            mobileAdsSettingManager.c.i();
                            mobileAdsSettingManager.c.g1(null, ObjectWrapper.wrap(null));
                            
                            // These checks throw NullPointerException if f is null; only
                            // RemoteException is caught below, so that exception would leave run.
                            Objects.requireNonNull(mobileAdsSettingManager.f);
                            Objects.requireNonNull(mobileAdsSettingManager.f);
                            zs.c(context);
                            
                            // The fallback runs only when zo.d.c.a(zs.n3) is false and c() does
                            // not end in "0"; it sets g and posts an nr task carrying the manager
                            // and the listener.
                            if (!zo.d.c.a(zs.n3).booleanValue() && !mobileAdsSettingManager.c().endsWith("0")) {
                                i1_2.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                                mobileAdsSettingManager.g = new c0_2(mobileAdsSettingManager, 1);
                                va0.b.post(new nr(mobileAdsSettingManager, initListener, 0));
                            }
                        } catch (RemoteException e) {
                            // d stays set after the failure, so later calls only queue their
                            // listener.
                            i1_2.k("MobileAdsSettingManager initialization failed", e);
                        }
                    }
                }
                AudienceNetworkAds.initialize(mainActivity);
                Log.d("TAG", "initilise: remote config PRIORITY - " + MainActivity.adNetwork);
                Log.d("TAG", "initilise: remote config SHOW_AD - " + MainActivity.adsEnabled);
                Log.d("TAG", "initilise: remote config SHOW_AD in Feedback activity - " + MainActivity.showAdFeedback);
                Log.d("TAG", "initilise: remote config Privacy Policy link - " + MainActivity.privacyPolicyLink);
                Log.d("TAG", "initilise: remote config checkForUpdate - " + checkForUpdate);
                Log.d("TAG", "initilise: remote config checkUpdateDays - " + checkTimeDays);
                
                if (checkForUpdate) {
                    SortPrefs prefs = mainActivity.prefs;
                    long now = System.currentTimeMillis();
                    long checkPeriod = TimeUnit.DAYS.toMillis(checkTimeDays);
                    // With no stored time, the default lies one day more than the period in the
                    // past, so the first run always checks: for 3 days the period is 259,200,000
                    // ms and the gap is 345,600,000 ms.
                    long lastCheck = prefs.preferences.getLong("displayTime", now - TimeUnit.DAYS.toMillis(checkTimeDays + 1));
                    if (System.currentTimeMillis() - lastCheck > checkPeriod) {
                        Log.d("TAG", "initilise: checking update...");
                        mainActivity.appUpdateManager = AppUpdateManagerFactory.create(mainActivity);
                        // The install listener is registered before the info request, so it is in
                        // place for any flow that the request starts.
                        mainActivity.appUpdateManager.registerListener(mainActivity.updateListener);
  
                        Task<AppUpdateInfo> updateTask = mainActivity.appUpdateManager.getAppUpdateInfo();
                        UpdateSuccessListener successHandler = new UpdateSuccessListener(mainActivity);
                        Objects.requireNonNull(updateTask);
                        // UpdateSuccessListener runs on the main thread, where it may launch the
                        // update flow.
                        updateTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successHandler);
                        
                        // The time is stored as soon as the request is sent, not when its result
                        // arrives, so the next check waits a full period either way; commit()
                        // writes synchronously.
                        long updateTime = System.currentTimeMillis();
                        prefs.editor.putLong("displayTime", updateTime);
                        prefs.editor.commit();
                    }
                }
                // mkdir creates only the last path level, and both branches end the job here.
                File apkDir = ApkFiles.getApkDirectory();
                if (!apkDir.exists()) {
                    apkDir.mkdir();
                    return;
                }
                return;
            default:
                // Every mode other than 0 lands here: k() runs first, and the listener call and
                // g() follow only when m is true. f must be an o8.a_2, and its a() receives j and
                // then k.
                o8.d_2 adManager = (o8.d_2) target;
                adManager.k();
                if (!adManager.m) return;
                o8.d_2.a_2 listener = adManager.f;
                View firstView = adManager.j;
                View secondView = adManager.k;
                ((o8.a_2) listener).a(firstView, secondView);
                adManager.g();
        }
    }

}
