/*
 * Holds a public composable lambda that just invokes checkPendingPreview, passing it no arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

public val checkPendingPreviewPortraitNight: @Composable () -> Unit =
        {
            de.ey.opencontract.uicomponents.healthgoalcard.`checkPendingPreview`()
        }
