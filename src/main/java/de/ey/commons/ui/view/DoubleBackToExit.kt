/*
 * Intercepts every back press so the first one shows an exit warning snackbar and opens a timed
 * window, and a second press inside that window sends the activity's task to the background
 * instead of finishing it.
 */
package de.ey.commons.ui.view

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import de.ey.commons.utils.navigation.getActivity
import de.ey.commons.utils.showAppExitWarningSnackBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@Composable
fun DoubleBackToExit(snackBarHostState: SnackbarHostState, message: String) {
    var backPressState by remember { mutableStateOf(false) }
    val context = LocalContext.current
    var job by remember { mutableStateOf<Job?>(null) }
    // When the screen pauses, this cancels the job that the snackbar helper returned.
    LifecycleEventEffect(event = Lifecycle.Event.ON_PAUSE) {
        job?.cancel()
    }
    // After the first back press, a second one within this window exits.
    LaunchedEffect(key1 = backPressState) {
        if (backPressState) {
            job = showAppExitWarningSnackBar(snackBarHostState, message)
            delay(3000)
            // Clearing the flag disarms the second press. For example, a press four seconds after
            // the first only shows the warning again.
            backPressState = false
        }
    }
    BackHandler(true) {
        if (backPressState) {
            context.getActivity().moveTaskToBack(true)
        } else {
            backPressState = true
        }
    }

}
