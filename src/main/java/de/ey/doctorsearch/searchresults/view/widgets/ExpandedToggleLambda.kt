/*
 * Flips the wrapped boolean state on each invocation, serving as a no-argument callback.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.runtime.MutableState

internal class ExpandedToggleLambda(
    val expanded: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
