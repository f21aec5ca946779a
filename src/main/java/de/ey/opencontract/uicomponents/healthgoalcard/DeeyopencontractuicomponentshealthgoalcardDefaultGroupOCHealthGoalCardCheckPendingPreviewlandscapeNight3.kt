/*
 * Exposes a public composable lambda whose only action is calling checkPendingPreview without
 * arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

public val checkPendingPreviewLandscapeNight: @Composable () -> Unit =
        {
            de.ey.opencontract.uicomponents.healthgoalcard.`checkPendingPreview`()
        }
