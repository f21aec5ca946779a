/*
 * Keeps one composable lambda in a singleton object; each invocation calls OCListButtonPreview and
 * does nothing else.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListButtonPreviewportraitNight2Kt` {
    val `lambda-1`: @Composable (() -> Unit) = @Composable {
        OCListButtonPreview()
    }
}
