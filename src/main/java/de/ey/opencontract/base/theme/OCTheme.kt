package de.ey.opencontract.base.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import de.ey.opencontract.base.theme.color.LocalColors
import de.ey.opencontract.base.theme.color.OCColors

/**
 * Each getter reads a CompositionLocal, so it returns the nearest enclosing OCTheme's value, or
 * the local's default outside any theme.
 */
object OCTheme {
    /**
     * Retrieves the current [OCColors] at the call site's position in the hierarchy.
     */
    val colors: OCColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    /**
     * Retrieves the current [OCTypography] at the call site's position in the hierarchy.
     */
    val typography: OCTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current

    val dimens: OCDimens
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    /**
     * Outside any provider this yields OCIntegrations.defaultIntegrations.
     */
    val integrations: OCIntegrations
        @Composable
        @ReadOnlyComposable
        get() = LocalIntegrations.current
}
