/*
 * Exposes OCHealthGoalCardBonusTransferPreviewOld() as a stored composable value, adding no
 * arguments or settings.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal val bonusTransferPreviewOldPortraitNight2Content : @Composable () -> Unit = { OCHealthGoalCardBonusTransferPreviewOld() }
