/*
 * Drives the first screen. onCreate installs the crash handler first, so a failure in the later
 * steps reaches it. It then counts the launch in the preferences, copies every .zip asset into the
 * cache dir, and enqueues one UnzipWorker with those names. Finally it observes that request's
 * progress and writes it into tvProgress. The crash handler keeps only the application context, so
 * it still works after this activity is gone.
 */
package com.dorreto.game

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dorreto.game.databinding.ActivityMainBinding
import com.dorreto.game.dialogs.CrashDialog
import com.dorreto.game.workmanager.UnzipWorker
import java.io.File
import prefs.PreferenceUtils
import strings.StringCipher

/**
 * The start screen: copies the game's archives from the assets to the cache dir, has UnzipWorker
 * unpack them, and shows its progress.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installCrashHandler()
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val prefs = PreferenceUtils.getPreferences(this)
        // The stored count goes up by one each time onCreate runs.
        prefs.edit().putLong("launchTimes", PreferenceUtils.getLong(prefs, "launchTimes") + 1).apply()

        // Only top-level asset names that end in .zip are taken. The copies are made before the
        // worker is enqueued, so the files exist when UnzipWorker reads them.
        val archives = assets.list("")!!.filter { it.endsWith(".zip") }
        archives.forEach { name ->
            assets.open(name).use { files.FileCopy.copy(File(cacheDir, name), it) }
        }
        // The archive names go to the worker as one string array, under a key decoded by
        // StringCipher.
        val request = OneTimeWorkRequest.Builder(UnzipWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putStringArray(StringCipher.decrypt(1311666292907104756L), archives.toTypedArray())
                    .build()
            )
            .build()
        val workManager = WorkManager.getInstance(this)
        // Each onCreate enqueues a new request with a new id, and only that id is observed below.
        workManager.enqueue(request)
        binding.tvProgress.text = getString(R.string.progress_percent, 0)
        // A missing WorkInfo or a missing progress key gives -1, and then the text keeps its last
        // value. For example, a reported 40 shows progress_percent with 40.
        workManager.getWorkInfoByIdLiveData(request.id).observe(this) { info ->
            val percent = info?.progress?.getInt(StringCipher.decrypt(1311666129698347508L), -1) ?: -1
            if (percent >= 0) binding.tvProgress.text = getString(R.string.progress_percent, percent)
        }
    }

    /**
     * A crash opens CrashActivity, in its own process, with the error's text; then the handler
     * that was there before ends this process. A later start replaces the handler, not chains it.
     */
    private fun installCrashHandler() {
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // Unwrapping an earlier CrashHandler keeps the handler that was installed before any of
        // them.
        val previous = if (current is CrashHandler) current.previous else current
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(applicationContext, previous))
    }

    private class CrashHandler(
        val context: Context,
        val previous: Thread.UncaughtExceptionHandler?
    ) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, error: Throwable) {
            // NEW_TASK is needed because the context is the application's, not an activity.
            context.startActivity(
                Intent(context, CrashActivity::class.java)
                    .putExtra(CrashDialog.EXTRA_ERROR, error.toString())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            previous?.uncaughtException(thread, error)
        }
    }
}
