/*
 * Wraps content in the app theme by providing colors, typography, ripple indication and ripple
 * theme, dimensions and integrations as composition locals. Parameters default to whatever values
 * are already provided above, so nested calls inherit them.
 */
@file:Suppress("DEPRECATION_ERROR")

package de.ey.opencontract.base.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import de.ey.opencontract.base.theme.color.LightColorPalette
import de.ey.opencontract.base.theme.color.LocalColors

@Composable
fun OCTheme(
    typography: OCTypography = OCTheme.typography,
    dimens: OCDimens = OCTheme.dimens,
    integrations: OCIntegrations = OCTheme.integrations,
    content: @Composable () -> Unit
) {
    // Colors take no parameter, so every call provides a new light palette.
    val colors = LightColorPalette()

    // The remembered ripple survives recomposition; providing it as LocalIndication makes
    // clickables use it.
    val rememberedRippleIndication = rememberRipple()

    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalIndication provides rememberedRippleIndication,
        LocalRippleTheme provides MaterialRippleTheme,
        LocalDimensions provides dimens,
        LocalIntegrations provides integrations
    ) {
        content()
    }
}

/**
 * When no OCTheme is above, reads fall back to the shared default integrations.
 */
val LocalIntegrations =
    staticCompositionLocalOf<OCIntegrations> { OCIntegrations.defaultIntegrations }
