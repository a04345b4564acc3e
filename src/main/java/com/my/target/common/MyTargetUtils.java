/*
 * Static helpers that have j1.c() collect and return data for a context, and pass a stat string
 * with a context to y8_2.
 */
package com.my.target.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.my.target.j1;
import com.my.target.y8_2;

import java.util.Map;

public class MyTargetUtils {

    @NonNull
    @WorkerThread
    public static Map<String, String> collectInfo(@NonNull Context context) {
        // Collection runs before getData, so the map returned below is read after this call has
        // finished.
        j1.c().collectData(context);
        return j1.c().getData();
    }

    public static void sendStat(@NonNull String stat, @NonNull Context context) {
        y8_2.c(stat, context);
    }
}
