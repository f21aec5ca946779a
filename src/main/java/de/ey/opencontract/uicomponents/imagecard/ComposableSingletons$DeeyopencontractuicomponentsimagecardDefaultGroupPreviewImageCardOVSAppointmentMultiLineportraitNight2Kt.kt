/*
 * Stores one composable lambda that draws PreviewImageCardOVSAppointmentMultiLine with no
 * arguments.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardOVSAppointmentMultiLineportraitNight2Kt` {
    /**
     * Because this is a static field, no getter stands between the caller and the lambda.
     */
    @JvmField
    val `lambda-1`: @Composable () -> Unit

    init {
        `lambda-1` = {
            PreviewImageCardOVSAppointmentMultiLine()
        }
    }
}
