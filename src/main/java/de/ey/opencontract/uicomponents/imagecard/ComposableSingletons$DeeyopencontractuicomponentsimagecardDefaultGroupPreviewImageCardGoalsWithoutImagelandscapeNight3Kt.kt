/*
 * Holds a single shared composable lambda whose only job is to call
 * PreviewImageCardGoalsWithoutImage.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardGoalsWithoutImagelandscapeNight3Kt` {
    /**
     * JvmField exposes this property as a plain static field with no getter.
     */
    @JvmField
    val `lambda-1`: @Composable () -> Unit

    init {
        `lambda-1` = {
            PreviewImageCardGoalsWithoutImage()
        }
    }
}
