/*
 * Draws a count as centred text in a row, with the theme's spacing as padding below it and a test
 * tag, styled from the config or from the theme.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import de.ey.opencontract.base.theme.OCTheme
import androidx.compose.ui.text.TextStyle
import de.ey.opencontract.uicomponents.text.ocTextFromString

@Composable
private fun RowScope.ActivitySectionBadge(count: Int, config: OCFloatingCounterViewConfig) {
    ocTextFromString(
        text = count.toString(),
        modifier = Modifier
            .padding(bottom = OCTheme.dimens.spacing)
            .testTag("FloatingCounterBadgeCount"),
        textAlign = TextAlign.Companion.Center,
        style = config.style.badgeCountTextStyle ?: defaultBadgeTextStyle()
    )
}

// The theme's badge count style, the same fallback OCFloatingCounterView uses for its badge.
@Composable
private fun defaultBadgeTextStyle(): TextStyle =
    OCTheme.typography.counterText.copy(
        color = OCTheme.colors.textPrimary,
        fontSize = OCTheme.dimens.fontSizeBadge,
        letterSpacing = OCTheme.dimens.letterSpacingValue,
        textAlign = TextAlign.Center
    )
