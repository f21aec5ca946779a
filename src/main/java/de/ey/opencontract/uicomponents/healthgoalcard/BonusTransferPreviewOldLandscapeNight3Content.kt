package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Only delegates to OCHealthGoalCardBonusTransferPreviewOld(); orientation and night mode are not set here.
 */
internal val bonusTransferPreviewOldLandscapeNight3Content : @Composable () -> Unit = { OCHealthGoalCardBonusTransferPreviewOld() }
