/*
 * Holds one composable lambda that renders PreviewImageCardOVSAppointmentMultiLine each time it is
 * invoked.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardOVSAppointmentMultiLinelandscape1Kt` {
    /**
     * The property is read-only, and its value comes only from the init block below.
     */
    @JvmField
    val `lambda-1`: @Composable () -> Unit

    init {
        `lambda-1` = {
            PreviewImageCardOVSAppointmentMultiLine()
        }
    }
}
