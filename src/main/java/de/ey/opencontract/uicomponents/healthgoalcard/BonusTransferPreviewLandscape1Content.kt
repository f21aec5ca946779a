package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Wraps OCHealthGoalCardBonusTransferPreview() as a value so it can be passed as composable content.
 */
internal val bonusTransferPreviewLandscape1Content : @Composable () -> Unit = { OCHealthGoalCardBonusTransferPreview() }
