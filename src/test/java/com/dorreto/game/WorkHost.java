package com.dorreto.game;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.RuntimeEnvironment;

/** The host's part: WorkManager, which a device starts with the app, anew for each test,
 * with none of an earlier test's work. */
public final class WorkHost {
  private WorkHost() {
  }

  public static void start() throws Exception {
    WorkManagerImpl.setDelegate(null);
    WorkManager.initialize(RuntimeEnvironment.getApplication(),
        new Configuration.Builder().setExecutor(Runnable::run).build());
    WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
    workManager.cancelAllWork().getResult().get();
    workManager.pruneWork().getResult().get();
  }
}
