/*
 * Exposes a public composable lambda whose only action is calling checkPendingSmallPreview without
 * arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

public val checkPendingSmallPreviewLandscapeNight: @Composable () -> Unit =
        {
            de.ey.opencontract.uicomponents.healthgoalcard.`checkPendingSmallPreview`()
        }
