package de.ey.commons.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle

/**
 * True when the app holds the fine-location permission.
 */
fun Activity.hasLocationPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED

/**
 * Without the fine-location permission, opens the app's system settings page through [launcher],
 * where the user can grant it; with the permission nothing happens.
 */
fun Activity.checkAndRequestLocationPermission(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    if (!hasLocationPermission()) {
        launcher.launch(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        )
    }
}

/**
 * Opens the system's location settings (to switch the location service on).
 */
fun Context.openLocationSettings() {
    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Launcher that asks for the fine-location permission and passes whether it was granted.
 */
@Composable
fun rememberLocationFetchLauncher(onResult: (Boolean) -> Unit): ManagedActivityResultLauncher<String, Boolean> =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onResult)

/**
 * Lets this observer (a view model) follow [lifecycle] while the caller is composed, so its
 * lifecycle callbacks (e.g. onResume) run.
 */
@Composable
fun DefaultLifecycleObserver.CollectFlows(lifecycle: Lifecycle) {
    val observer = this
    DisposableEffect(lifecycle, observer) {
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
