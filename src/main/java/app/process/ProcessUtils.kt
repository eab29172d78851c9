/*
 * Tells whether the app is running in its main process. It finds the current pid among
 * ActivityManager's running processes and compares that process's name with the package name.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

object ProcessUtils {

    ///app进程的名字，即包名
    fun isMainProcess(application: Application): Boolean {
        // A missing process list gives null, and so false. An unmatched pid gives "", which never
        // equals the package name, so that is also false.
        val processName = getProcessName(application) ?: return false
        return application.packageName == processName
    }

    ///获取进程名
    fun getProcessName(application: Application): String? {
        //使用 ActivityManager 获取当前进程的名字
        val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcessList = activityManager.runningAppProcesses
        if (runningProcessList == null || runningProcessList.isEmpty()) {
            return null
        }
        val pid = Process.myPid()
        for (process in runningProcessList) {
            if (process.pid == pid) {
                process.processName?.let { return it }
            }
        }
        return ""
    }

}
