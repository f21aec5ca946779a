/*
 * Keeps one composable lambda, built once in this object, that calls
 * PreviewImageCardOVSAppointment, the same function that
 * ComposableSingletonsImageCardOVSAppointment calls.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object ComposableSingletonsDefaultGroupPreviewImageCardOVSAppointmentportraitNight2 {
  @JvmField
  val composableLambda: @Composable () -> Unit = {
    PreviewImageCardOVSAppointment()
  }
}
