@file:JvmName("OCColorsKt")

package de.ey.opencontract.base.theme.color

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Without a provider, readers get OCColors() defaults.
 */
val LocalColors = staticCompositionLocalOf { OCColors() }

/**
 * A paired entry of a palette: [shade] is the palette's own colour (the light shade in
 * [LightColorPalette], the dark one in [DarkColorPalette]); [counterpart] names the same role's
 * colour in the other palette. Both are "#RRGGBB" or "#AARRGGBB".
 */
internal fun colorPair(shade: String, counterpart: String): Color =
    Color(android.graphics.Color.parseColor(shade))
