/*
 * Robolectric test of app start. After the startup provider has started WorkManager, building the
 * start screen is expected to show 0% progress, copy game.zip into the cache dir, enqueue exactly
 * one job tagged with the unzip worker's class name, and count one launch. It also checks that the
 * manifest gives WorkManager's job service its bind permission and requests the wake lock.
 */
package com.dorreto.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.background.systemjob.SystemJobService;

import prefs.PreferenceUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app: `mvn -q test -Dtest=MainActivityTest` prints what the start screen shows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /** As on a device, the manifest's startup provider starts WorkManager before the activity. */
  @Before
  public void startWorkManager() throws Exception {
    WorkHost.start();
  }

  @Test
  public void startCopiesTheArchivesHandsThemToTheWorkerAndShowsProgress() throws Exception {
    // setup() runs create, start and resume, so everything checked below happens during this first
    // launch.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    TextView progress = activity.findViewById(R.id.tv_progress);
    System.out.println("Start screen: loading image, progress \"" + progress.getText() + "\"");

    assertEquals("0%", progress.getText().toString());
    assertTrue(new File(activity.getCacheDir(), "game.zip").exists());
    // getWorkInfosByTag returns a future, and get() blocks until the query is done.
    List<WorkInfo> work = WorkManager.getInstance(activity)
        .getWorkInfosByTag("com.dorreto.game.workmanager.UnzipWorker").get();
    assertEquals(1, work.size());
    // Robolectric starts each test with empty preferences, so one launch leaves the counter at 1.
    assertEquals(1L, PreferenceUtils.getLong(PreferenceUtils.getPreferences(activity), "launchTimes"));
    // What a device needs to run that work: its job service and the wake lock.
    PackageManager packages = activity.getPackageManager();
    assertEquals("android.permission.BIND_JOB_SERVICE", packages.getServiceInfo(
        new ComponentName(activity, SystemJobService.class), 0).permission);
    assertTrue(Arrays.asList(packages.getPackageInfo(activity.getPackageName(),
        PackageManager.GET_PERMISSIONS).requestedPermissions).contains("android.permission.WAKE_LOCK"));
  }
}
