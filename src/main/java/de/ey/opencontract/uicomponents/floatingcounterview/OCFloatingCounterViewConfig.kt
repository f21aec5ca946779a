/*
 * Groups the card and bubble background colors, an optional composable badge icon that defaults to
 * null, and the text styles for one floating counter.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class OCFloatingCounterViewConfig(
    val bgFloatingCounterViewColor: Color,
    val bgBubbleColor: Color,
    val badgeIcon: (@Composable () -> Unit)? = null,
    val style: FloatingCounterViewTextStyleModel,
)
