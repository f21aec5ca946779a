/*
 * Provides a static composition local whose default Material3 Shapes use rounded corners for the
 * small, medium and large sizes.
 */
package de.ey.opencontract.base.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

val LocalShapes = staticCompositionLocalOf {
    run {
        // An Int argument means a percentage of the shape's shorter side, so a 40 dp tall chip
        // gets 6 dp corners.
        val small = RoundedCornerShape(15)
        val medium = RoundedCornerShape(20.dp)
        val large = RoundedCornerShape(20.dp)
        Shapes(small = small, medium = medium, large = large)
    }
}
