package de.ey.commons.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Hands each one-off event of the flow (navigation, snack bars) to onEvent while the screen is at
 * least started. Collection stops in the background, so an event sent then waits in its channel
 * instead of being handled by a screen nobody sees; on the main dispatcher without a re-dispatch,
 * so no event is lost between emission and handling.
 */
@Composable
fun <T> ObserveAsEvents(flow: Flow<T>, onEvent: (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(flow, lifecycleOwner.lifecycle) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            withContext(Dispatchers.Main.immediate) {
                flow.collect(onEvent)
            }
        }
    }
}

/**
 * ObserveAsEvents, as called by the screens that write it in lower case.
 */
@Composable
fun <T> observeAsEvents(flow: Flow<T>, onEvent: (T) -> Unit) = ObserveAsEvents(flow, onEvent)

/**
 * ObserveAsEvents on the receiver flow.
 */
@Composable
@JvmName("observeFlowAsEvents")
fun <T> Flow<T>.observeAsEvents(onEvent: (T) -> Unit) = ObserveAsEvents(this, onEvent)
