/*
 * Registers the receiver observer on a Lifecycle for as long as the calling composable stays in
 * composition.
 */
package de.ey.commons.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

@Composable
fun <viewModel : LifecycleObserver> viewModel.ObserveLifecycleEvents(
    lifecycle: Lifecycle,
) {
    // A changed lifecycle key disposes the old registration before adding the observer to the new
    // one.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(this@ObserveLifecycleEvents)
        onDispose {
            lifecycle.removeObserver(this@ObserveLifecycleEvents)
        }
    }
}
