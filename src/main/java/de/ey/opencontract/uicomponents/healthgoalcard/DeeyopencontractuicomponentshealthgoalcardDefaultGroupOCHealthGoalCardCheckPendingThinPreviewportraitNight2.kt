/*
 * Holds a public composable lambda that just invokes checkPendingThinPreview, passing it no
 * arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

public val checkPendingThinPreviewPortraitNight: @Composable () -> Unit =
        {
            de.ey.opencontract.uicomponents.healthgoalcard.`checkPendingThinPreview`()
        }
