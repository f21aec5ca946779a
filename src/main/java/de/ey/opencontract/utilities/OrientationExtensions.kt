/*
 * Provides composable modifiers that add start and end padding only in landscape orientation. Both
 * sides default to the theme margin. In portrait they add no padding.
 */
package de.ey.opencontract.utilities

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import de.ey.opencontract.base.theme.OCTheme

/**
 * This reads LocalConfiguration.current, so it must run in composition and recomposes when the
 * orientation changes. In portrait it returns the empty Modifier.
 */
@Composable
fun Modifier.Companion.marginModifierForLandscape(horizontalStart: Dp = OCTheme.dimens.margin, horizontalEnd: Dp = OCTheme.dimens.margin): Modifier =
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) then(Modifier.padding(start = horizontalStart, end = horizontalEnd)) else this

/**
 * Adds [start] and [end] padding to this Modifier in landscape only, as [marginModifierForLandscape]
 * does for a new Modifier.
 */
@Composable
fun Modifier.landscapeMargin(start: Dp = OCTheme.dimens.margin, end: Dp = OCTheme.dimens.margin): Modifier =
    then(Modifier.marginModifierForLandscape(horizontalStart = start, horizontalEnd = end))
