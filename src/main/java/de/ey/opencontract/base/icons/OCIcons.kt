/*
 * Maps the design system's icon names to Material icons, so components and previews refer to
 * OCIcons rather than to the Material set directly. Each entry is a getter that returns the
 * Material icon on every read; the object holds no state of its own.
 */
package de.ey.opencontract.base.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.DirectionsRun
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Handyman
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Sos
import androidx.compose.material.icons.filled.TireRepair
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icons that components and their previews share, taken from the Material icon set.
 */
object OCIcons {
    val Home: ImageVector get() = Icons.Filled.Home
    val Settings: ImageVector get() = Icons.Filled.Settings
    val Chat: ImageVector get() = Icons.Filled.Chat
    /**
     * Next and arrowRight use the auto-mirrored icons, so they point the other way in
     * right-to-left layouts.
     */
    val Next: ImageVector get() = Icons.AutoMirrored.Filled.ArrowForward
    val arrowRight: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
    /**
     * These names describe the icon's use rather than the Material icon behind it: OCShoe draws
     * the running figure and OCCarLocked a plain car.
     */
    val OCShoe: ImageVector get() = Icons.AutoMirrored.Filled.DirectionsRun
    val OCCarLocked: ImageVector get() = Icons.Filled.DirectionsCar
    val OCOpenAccessories: ImageVector get() = Icons.Filled.Handyman
    val OCOpenTire: ImageVector get() = Icons.Filled.TireRepair
    val OCMessageSOS: ImageVector get() = Icons.Filled.Sos
}
