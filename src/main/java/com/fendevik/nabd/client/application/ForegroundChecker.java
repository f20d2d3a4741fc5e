/*
 * Reports whether this app's own process is currently marked foreground. It first blocks the
 * calling thread for about half a second, then scans the running processes. A null process list or
 * no exact match gives false.
 */
package com.fendevik.nabd.client.application;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ForegroundChecker {

    public static boolean isAppInForeground(Context context)
    {
        try {
            // If this pause is interrupted, the stack trace is printed and the check still runs.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if(runningAppProcesses != null) {
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                // The process name must equal the package name exactly, so a process named
                // "pkg:worker" never matches, even if it is foreground.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
