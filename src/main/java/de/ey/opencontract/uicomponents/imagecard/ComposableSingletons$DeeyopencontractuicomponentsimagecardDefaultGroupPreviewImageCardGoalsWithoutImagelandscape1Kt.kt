/*
 * Keeps one composable lambda that renders PreviewImageCardGoalsWithoutImage whenever it is
 * invoked.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardGoalsWithoutImagelandscape1Kt` {
    @JvmField
    val `lambda-1`: @Composable () -> Unit

    init {
        // The lambda is set once here, so every caller shares a single instance.
        `lambda-1` = {
            PreviewImageCardGoalsWithoutImage()
        }
    }
}
