/*
 * Extracts a list of cached zip archives into the app's files directory as a foreground job,
 * reporting percent progress as it goes. The archive names come from the input data. On API 26 and
 * above a notification channel is created first, and the worker is then promoted to foreground
 * with a notification on that channel. Every entry of every archive is checked by resolveEntry and
 * then written out. An IOException turns into a failure result carrying a boolean flag. The
 * archives are closed and their cached copies deleted afterwards.
 */
package com.dorreto.game.workmanager

import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.dorreto.game.R
import notification.ChannelFactory
import strings.StringCipher
import files.FileCopy
import logging.Logger
import io.sentry.Sentry
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.zip.ZipException
import java.util.zip.ZipFile

class UnzipWorker(val context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // The `!!` throws before the try block, so a missing array fails the worker without
        // running the catch or finally handling below.
        val assets = inputData.getStringArray(StringCipher.decrypt(1311666292907104756L))!!
        // Notification channels only exist from Android O, so on older versions only the builder's
        // channel id is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = ChannelFactory.createChannel(
                StringCipher.decrypt(1311667070296185332L),
                StringCipher.decrypt(1311666988691806708L)
            )
            ChannelFactory.configureChannel(channel)
            channel.description = StringCipher.decrypt(1311666902792460788L)
            context.getSystemService(StringCipher.decrypt(1311666773943441908L))
                .let { it as NotificationManager }
                .createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(
            applicationContext,
            StringCipher.decrypt(1311666421756123636L)
        )
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.notification_progress_text))
            .setSmallIcon(R.drawable.ic_dorreto)
            .build()
        // Android 14 and later get the short-service foreground type; older versions use the
        // two-argument constructor.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ForegroundInfo(1,
                notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE)
        else ForegroundInfo(1, notification)
        setForeground(info)

        var progress = 0
        var currentPercent = 0
        // The list is declared outside the try so that finally can close whatever archives were
        // opened, even if opening a later one throws.
        val zipFiles = ArrayList<ZipFile>()

        return try {
            assets.mapTo(zipFiles) { ZipFile(File(context.cacheDir, it)) }
            // The total entry count across all archives is the progress denominator. For example,
            // archives of 150 and 50 entries give 200.
            val totalExtractedCount = zipFiles.sumOf { it.size() }

            zipFiles.forEach { zipFile ->
                zipFile.use { zip ->
                    zip.entries().asSequence().forEach { zipEntry ->
                        zip.getInputStream(zipEntry).use {
                            // resolveEntry throws ZipException for a name that escapes filesDir,
                            // which the catch below handles as a bad archive.
                            val file = resolveEntry(context.filesDir, zipEntry.name)
                            if (zipEntry.isDirectory)
                                file.mkdirs()
                            else FileCopy.copy(file, it)
                            progress++
                            val percent = (progress * 100 / totalExtractedCount)
                            if (percent > currentPercent) {
                                currentPercent = percent
                                val data = Data.Builder()
                                    .put(StringCipher.decrypt(1311666129698347508L), percent)
                                    .build()
                                setProgress(data)
                            }
                        }
                    }
                }
            }

            Result.success()
        } catch (e: IOException) {
            Logger.log(StringCipher.decrypt(1311666005144295924L), e.message)
            // Missing files and bad archives are only logged. Other IOExceptions are also passed
            // to Sentry.
            if (e !is FileNotFoundException &&
                e !is ZipException) Sentry.captureException(e)
            // The flag is false only when the message contains the decrypted text. A null message
            // makes the comparison `null != true`, so the flag is true.
            Result.failure(
                Data.Builder()
                    .putBoolean(
                        StringCipher.decrypt(1311665949309721076L),
                        e.localizedMessage?.contains(StringCipher.decrypt(1311665979374492148L)) != true
                    )
                    .build()
            )
        } finally {
            // The opened archives are closed and the cached ones deleted on every outcome, success
            // or failure.
            zipFiles.forEach { it.close() }
            assets.forEach { File(context.cacheDir, it).delete() }
        }
    }

    /**
     * Compares canonical paths. With base /data/files, the name "../x" resolves to /data/x and is
     * rejected. Appending the separator stops a sibling such as /data/files2 from passing the
     * prefix test. A name that resolves to the base itself is accepted.
     */
    private fun resolveEntry(baseDir: File, name: String): File {
        val file = File(baseDir, name)
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        if (filePath != basePath && !filePath.startsWith(basePath + File.separator))
            throw ZipException("Entry is outside of the target dir: $name")
        return file
    }
}
