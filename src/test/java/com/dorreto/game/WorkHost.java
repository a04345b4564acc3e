package com.dorreto.game;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The device's part: runs the manifest's startup provider, which starts WorkManager before any
 * activity, for each test, with none of an earlier test's work. */
public final class WorkHost {
  private WorkHost() {
  }

  public static void start() throws Exception {
    // WorkManager keeps its instance in statics that outlive a test's application.
    WorkManagerImpl.setDelegate(null);
    Robolectric.setupContentProvider(InitializationProvider.class, "com.dorreto.game.androidx-startup");
    WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
    workManager.cancelAllWork().getResult().get();
    workManager.pruneWork().getResult().get();
  }
}
