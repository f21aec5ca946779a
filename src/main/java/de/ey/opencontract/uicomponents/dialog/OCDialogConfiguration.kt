/*
 * Resolves dialog styling from OCTheme: one theme color for each OCColorType, and padding that
 * depends on screen orientation. The padding modifier calls both padding helpers, which read theme
 * dimensions during composition.
 */
package de.ey.opencontract.uicomponents.dialog

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp

import de.ey.opencontract.base.theme.OCTheme

/**
 * The when has no else, so adding an OCColorType subtype breaks compilation here until it is
 * mapped.
 */
@Composable
fun dialogColor(colorType: OCColorType) = when (colorType) {
    is OCColorType.Yellow -> OCTheme.colors.yellow
    is OCColorType.Green -> OCTheme.colors.green
    is OCColorType.Blue -> OCTheme.colors.blue
    is OCColorType.Red -> OCTheme.colors.red
}

/**
 * Landscape swaps the defaults to large horizontal and medium vertical padding. Every other
 * orientation gets medium horizontal and large vertical.
 */
@Composable
fun dialogHorizontalPadding(orientation: Int): Dp =
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) OCTheme.dimens.paddingLarge else OCTheme.dimens.paddingMedium

@Composable
fun dialogVerticalPadding(orientation: Int): Dp =
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) OCTheme.dimens.paddingMedium else OCTheme.dimens.paddingLarge

/**
 * The helpers are composable, so composed is needed to call them from a Modifier extension. Both
 * sides of an axis match: in landscape, start and end get paddingLarge and top and bottom get
 * paddingMedium.
 */
internal fun Modifier.safePadding(orientation: Int): Modifier = composed {
    padding(
        start = dialogHorizontalPadding(orientation),
        top = dialogVerticalPadding(orientation),
        end = dialogHorizontalPadding(orientation),
        bottom = dialogVerticalPadding(orientation),
    )
}
