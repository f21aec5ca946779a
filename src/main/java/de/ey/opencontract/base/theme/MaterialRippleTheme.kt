/*
 * Adapts the deprecated RippleTheme API so that ripple color and alpha follow the current content
 * color and whether OCTheme's colors report a light theme. The file-level suppression lets this
 * code compile against that deprecation.
 */
@file:Suppress("DEPRECATION_ERROR")

package de.ey.opencontract.base.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable

@Immutable
object MaterialRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() =
        RippleTheme.defaultRippleColor(
            contentColor = LocalContentColor.current,
            lightTheme = OCTheme.colors.isLightTheme()
        )

    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(
            contentColor = LocalContentColor.current,
            lightTheme = OCTheme.colors.isLightTheme()
        )

}
