/*
 * Holds one composable lambda, created once, that invokes PreviewImageCardOVSAppointmentMultiLine
 * without arguments.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object ComposableSingletonsImageCardOVSAppointmentMultiLine {
  @JvmField
  val composableLambda: @Composable () -> Unit = {
    PreviewImageCardOVSAppointmentMultiLine()
  }
}
