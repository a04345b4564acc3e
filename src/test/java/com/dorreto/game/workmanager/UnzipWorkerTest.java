/*
 * Robolectric tests of the unzip worker. Its entry-name check must map names inside the target
 * directory and reject names that leave it. A run over a cached archive must end in a failed
 * future and leave the archive in place. The worker is built directly, with WorkerParameters whose
 * executors run tasks on the calling thread.
 */
package com.dorreto.game.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.zip.ZipException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringCipher;

@RunWith(RobolectricTestRunner.class)
public class UnzipWorkerTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Puts the archive names into the input data as a string array, under the key that StringCipher
   * yields.
   */
  private UnzipWorker worker(String... archives) {
    Data input = new Data.Builder()
        .putStringArray(StringCipher.decrypt(1311666292907104756L), archives).build();
    return new UnzipWorker(context, new WorkerParameters(UUID.randomUUID(), input, List.of(),
        new WorkerParameters.RuntimeExtras(), 0, Runnable::run,
        new WorkManagerTaskExecutor(Runnable::run), null, null, null));
  }

  @Test
  public void entryCheckRefusesAnEntryOutsideTheTargetDir() throws Exception {
    // resolveEntry is private, so it is reached through reflection, and its exceptions arrive
    // wrapped in InvocationTargetException.
    Method resolveEntry = UnzipWorker.class.getDeclaredMethod("resolveEntry", File.class, String.class);
    resolveEntry.setAccessible(true);
    UnzipWorker worker = worker();
    File base = context.getFilesDir();
    assertEquals(new File(base, "game/a.txt"), resolveEntry.invoke(worker, base, "game/a.txt"));
    // The second name climbs out and back into a sibling whose name starts with the base's name,
    // for example files and then files2, which a plain string-prefix test would let through.
    for (String name : new String[] {"../evil.txt", "../" + base.getName() + "2/x"}) {
      InvocationTargetException e = assertThrows(InvocationTargetException.class,
          () -> resolveEntry.invoke(worker, base, name));
      assertTrue(e.getCause() instanceof ZipException);
    }
  }

  /** The notification service's name is a hidden string, so here the worker stops at it. */
  @Test
  public void stopsAtTheHiddenSystemServiceName() throws Exception {
    File archive = new File(context.getCacheDir(), "game.zip");
    archive.createNewFile();
    ListenableFuture<ListenableWorker.Result> result = worker("game.zip").startWork();
    // Polls up to 100 times at 50 ms, about 5 seconds, before reading the result.
    for (int i = 0; i < 100 && !result.isDone(); i++) {
      Thread.sleep(50);
    }
    ExecutionException e = assertThrows(ExecutionException.class, result::get);
    assertTrue(e.getCause() instanceof NullPointerException);
    assertTrue(archive.exists());
  }
}
