/*
 * Keeps one composable lambda, created when the object initialises, that calls
 * PreviewImageCardOVSAppointment.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardOVSAppointmentlandscapeNight3Kt` {
    @JvmField
    val `lambda-1`: @Composable () -> Unit

    init {
        // The field is a val that nothing else writes, so it never changes after this.
        `lambda-1` = {
            PreviewImageCardOVSAppointment()
        }
    }
}
