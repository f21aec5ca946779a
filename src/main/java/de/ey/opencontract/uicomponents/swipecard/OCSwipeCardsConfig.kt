/*
 * Holds swipe card sizing defaults: a 328 by 428 dp card, 16 dp between cards and 24 dp
 * rounderCorners.
 */
package de.ey.opencontract.uicomponents.swipecard

import androidx.compose.ui.unit.Dp

data class OCSwipeCardsConfig(
    val cardHeight: Dp = Dp(428f),
    val cardWidth: Dp = Dp(328f),
    val marginBetweenCards: Dp = Dp(16f),
    val rounderCorners: Dp = Dp(24f)
)
