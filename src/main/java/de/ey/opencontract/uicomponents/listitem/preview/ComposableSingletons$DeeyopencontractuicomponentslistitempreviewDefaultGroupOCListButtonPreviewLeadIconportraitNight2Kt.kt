/*
 * Holds one composable lambda in a singleton, so every read returns the same instance; invoking it
 * calls OCListButtonPreviewLeadIcon.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListButtonPreviewLeadIconportraitNight2Kt` {
    val `lambda-1`: @Composable (() -> Unit) = @Composable {
        OCListButtonPreviewLeadIcon()
    }
}
