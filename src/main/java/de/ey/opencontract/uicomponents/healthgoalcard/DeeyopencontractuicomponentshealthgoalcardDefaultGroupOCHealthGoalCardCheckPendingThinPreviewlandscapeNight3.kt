/*
 * Exposes a public composable lambda whose only action is calling checkPendingThinPreview without
 * arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

public val checkPendingThinPreviewLandscapeNight: @Composable () -> Unit =
        {
            de.ey.opencontract.uicomponents.healthgoalcard.`checkPendingThinPreview`()
        }
