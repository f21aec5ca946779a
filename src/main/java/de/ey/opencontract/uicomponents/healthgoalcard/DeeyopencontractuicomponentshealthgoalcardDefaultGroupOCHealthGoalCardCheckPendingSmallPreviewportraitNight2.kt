/*
 * Holds a public composable lambda that just invokes checkPendingSmallPreview, passing it no
 * arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

public val checkPendingSmallPreviewPortraitNight: @Composable () -> Unit =
        {
            de.ey.opencontract.uicomponents.healthgoalcard.`checkPendingSmallPreview`()
        }
