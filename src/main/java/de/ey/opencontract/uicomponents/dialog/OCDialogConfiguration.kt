package de.ey.opencontract.uicomponents.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp

import de.ey.opencontract.base.theme.OCTheme

@Composable
fun dialogColor(colorType: OCColorType) = when (colorType) {
    is OCColorType.Yellow -> OCTheme.colors.yellow
    is OCColorType.Green -> OCTheme.colors.green
    is OCColorType.Blue -> OCTheme.colors.blue
    is OCColorType.Red -> OCTheme.colors.red
}

/**
 * Index 2 swaps the defaults to large horizontal and medium vertical padding. Every other index,
 * negatives included, gets medium horizontal and large vertical.
 */
@Composable
fun dialogHorizontalPadding(contentStyleIndex: Int): Dp =
    if (contentStyleIndex == 2) OCTheme.dimens.paddingLarge else OCTheme.dimens.paddingMedium

@Composable
fun dialogVerticalPadding(contentStyleIndex: Int): Dp =
    if (contentStyleIndex == 2) OCTheme.dimens.paddingMedium else OCTheme.dimens.paddingLarge

internal fun Modifier.safePadding(contentStyleIndex: Int): Modifier = composed {
    padding(
        start = dialogHorizontalPadding(contentStyleIndex),
        top = dialogVerticalPadding(contentStyleIndex),
        end = dialogHorizontalPadding(contentStyleIndex),
        bottom = dialogVerticalPadding(contentStyleIndex),
    )
}
