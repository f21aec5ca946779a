/*
 * Wraps checkPendingSmallPreview in a public composable lambda that calls it with no arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

public val checkPendingSmallPreviewLandscape: @Composable () -> Unit =
        {
            de.ey.opencontract.uicomponents.healthgoalcard.`checkPendingSmallPreview`()
        }
