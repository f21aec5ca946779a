/*
 * Declares a static composition local whose default is a newly constructed OCDimens.
 */
package de.ey.opencontract.base.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalDimensions = staticCompositionLocalOf { OCDimens() }
