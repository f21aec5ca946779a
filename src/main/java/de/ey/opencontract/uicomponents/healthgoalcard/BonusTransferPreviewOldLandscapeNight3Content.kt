package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Only delegates to bonusTransferPreviewOld(); orientation and night mode are not set here.
 */
internal val bonusTransferPreviewOldLandscapeNight3Content : @Composable () -> Unit = { bonusTransferPreviewOld() }
