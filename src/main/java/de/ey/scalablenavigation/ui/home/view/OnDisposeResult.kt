/*
 * A DisposableEffect result that removes the given observer from the given lifecycle when the
 * effect is disposed, which undoes an earlier addObserver for that same observer.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Suppress("Heading")
class OnDisposeResult(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() = lifecycle.removeObserver(observer)
}
