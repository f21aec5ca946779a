@file:JvmName("OCColorsKt")

package de.ey.opencontract.base.theme.color

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Without a provider, readers get OCColors() defaults.
 */
val LocalColors = staticCompositionLocalOf { OCColors() }
