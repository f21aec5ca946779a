/*
 * Turns a measured pixel height into Dp with the captured density and stores it in the shared
 * state, ignoring width.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

class CardContentSizeCallback(
    private val density: Density,
    private val sizeState: MutableState<Dp>
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        // For example, 300 px at density 2.0 becomes 150 dp.
        sizeState.value = with(density) { size.height.toDp() }
    }
}
