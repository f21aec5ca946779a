/*
 * Holds one shared composable lambda that renders PreviewImageCardOVSAppointment when it is
 * invoked.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardOVSAppointmentlandscape1Kt` {
    @JvmField
    val `lambda-1`: @Composable () -> Unit

    init {
        // The lambda is assigned exactly once, so all readers get the same instance.
        `lambda-1` = {
            PreviewImageCardOVSAppointment()
        }
    }
}
