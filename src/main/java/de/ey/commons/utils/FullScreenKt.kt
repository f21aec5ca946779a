/*
 * Switches an activity window in and out of immersive mode. ShowFullScreen hides the system bars,
 * which a swipe reveals briefly, and HideFullScreen shows them again with the decor fitting system
 * windows. Both set the status bar icon contrast from the system dark theme and call
 * UpdateStatusBarColor to paint the bar black or white. ShowFullScreenOnResume reapplies the full
 * screen each time the lifecycle enters RESUMED, through a state flag set from a coroutine and
 * read during composition.
 */
package de.ey.commons.utils

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.ey.commons.utils.navigation.getActivity

/**
 * Hides the full screen.
 */
@Composable
fun HideFullScreen(activity: Activity) {
  val isDarkMode = isSystemInDarkTheme()

  WindowCompat.setDecorFitsSystemWindows(activity.window, true)
  val windowInsetsController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
  windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
  // Dark theme uses light icons on the black bar set by UpdateStatusBarColor; light theme uses
  // dark icons on white.
  if (isDarkMode) {
    WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = false
  } else {
    WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
  }
  UpdateStatusBarColor()
}

/**
 * Show the full screen.
 */
@Composable
fun ShowFullScreen(activity: Activity) {
  val isDarkMode = isSystemInDarkTheme()

  val windowInsetsController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
  windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
  windowInsetsController.systemBarsBehavior =
    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
  UpdateStatusBarColor()
  if (isDarkMode) {
    WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = false
  } else {
    WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
  }
}

/**
 * Show the full screen each time the lifecycle reaches the resumed state.
 */
@Composable
fun ShowFullScreenOnResume() {
  // The flag is remembered, so it survives recompositions between resumes.
  val needFullScreen = remember { mutableStateOf(false) }
  val lifecycleOwner = LocalLifecycleOwner.current

  // The effect is keyed on the lifecycle object; repeatOnLifecycle runs the block on every entry
  // into RESUMED until the lifecycle is destroyed.
  LaunchedEffect(lifecycleOwner.lifecycle) {
    lifecycleOwner.lifecycle
      .repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Writing the state triggers a recomposition that reaches the check below.
        needFullScreen.value = true
      }
  }

  if (needFullScreen.value) {
    val activity = LocalContext.current.getActivity()
    ShowFullScreen(activity)
    // The flag is cleared so ShowFullScreen runs once per resume and the next resume can set it
    // again.
    needFullScreen.value = false
  }
}

/**
 * Updates the Status Bar color depending on theme mode
 */
@Composable
fun UpdateStatusBarColor() {
  val isDarkModeEnabled = isSystemInDarkTheme()
  val localContext = LocalContext.current
  // If the context is not a ComponentActivity, the window is null and no color is applied.
  val activity = localContext as? ComponentActivity
  val window = activity?.window
  val statusBarColor = if (isDarkModeEnabled) Color.Black else Color.White
  window?.let {
    // The color is applied in an effect keyed on the window, so it runs once for each window
    // instance while this call stays composed.
    LaunchedEffect(window) {
      @Suppress("DEPRECATION")
      window.setStatusBarColor(statusBarColor.toArgb())
    }
  }
}
