/*
 * Holds a parameterless composable lambda that just renders
 * OCHealthGoalCardBonusTransferPreview().
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal val bonusTransferPreviewLandscapeNight3Content : @Composable () -> Unit = { OCHealthGoalCardBonusTransferPreview() }
