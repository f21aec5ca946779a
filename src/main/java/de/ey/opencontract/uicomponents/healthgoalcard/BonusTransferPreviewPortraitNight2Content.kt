/*
 * Stores a no-argument composable that only calls OCHealthGoalCardBonusTransferPreview(), setting
 * nothing itself.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal val bonusTransferPreviewPortraitNight2Content : @Composable () -> Unit = { OCHealthGoalCardBonusTransferPreview() }
