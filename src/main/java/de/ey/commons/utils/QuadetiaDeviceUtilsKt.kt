package de.ey.commons.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Returns the app version
 */
fun android.content.Context.getAppVersionName(): String {
  // Any failure, including an unknown package name, gives the placeholder "0.0.0".
  return try {
    // API 33 added the PackageInfoFlags overload. Older versions use the int flags overload.
    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
      packageManager.getPackageInfo(packageName, 0)
    }
    // versionName can be null when the manifest does not set one.
    packageInfo.versionName ?: "0.0.0"
  } catch (e: Exception) {
    "0.0.0"
  }
}

/**
 * Returns a time stamp with the Pattern "yyyy-MM-dd HH:mm:ss.SSS"
 */
fun currentTimestamp(): String {
  // Uses local time with no zone or offset, and millisecond precision. The result is always 23
  // characters.
  val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
  return LocalDateTime.now().format(fmt)
}

/**
 * Opens the system Application Notification Settings page for your app
 */
fun android.content.Context.openNotificationSettings() {
  // NEW_TASK lets this start from a non-Activity context. The package extra selects this app's
  // page.
  startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
  .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
  .putExtra(Settings.EXTRA_APP_PACKAGE, packageName))
}
