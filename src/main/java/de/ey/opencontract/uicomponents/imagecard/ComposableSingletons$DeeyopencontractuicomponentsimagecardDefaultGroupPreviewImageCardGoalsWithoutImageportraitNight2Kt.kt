/*
 * Stores one composable lambda that draws PreviewImageCardGoalsWithoutImage and is built when the
 * object initialises.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardGoalsWithoutImageportraitNight2Kt` {
    @JvmField
    val `lambda-1`: @Composable () -> Unit

    init {
        // The lambda takes no parameters and passes none to the preview.
        `lambda-1` = {
            PreviewImageCardGoalsWithoutImage()
        }
    }
}
