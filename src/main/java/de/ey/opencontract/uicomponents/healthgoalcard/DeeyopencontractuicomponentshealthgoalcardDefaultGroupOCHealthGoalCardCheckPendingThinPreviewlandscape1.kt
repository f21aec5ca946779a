/*
 * Wraps checkPendingThinPreview in a public composable lambda that calls it with no arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

public val checkPendingThinPreviewLandscape: @Composable () -> Unit =
        {
            de.ey.opencontract.uicomponents.healthgoalcard.`checkPendingThinPreview`()
        }
