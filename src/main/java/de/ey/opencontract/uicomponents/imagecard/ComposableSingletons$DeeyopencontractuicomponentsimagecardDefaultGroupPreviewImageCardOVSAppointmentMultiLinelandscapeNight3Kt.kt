/*
 * Keeps a single prebuilt composable lambda that calls PreviewImageCardOVSAppointmentMultiLine and
 * is shared by every reader.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardOVSAppointmentMultiLinelandscapeNight3Kt` {
    @JvmField
    val `lambda-1`: @Composable () -> Unit

    init {
        // The lambda is built once, when the object first initialises, not on each read.
        `lambda-1` = {
            PreviewImageCardOVSAppointmentMultiLine()
        }
    }
}
