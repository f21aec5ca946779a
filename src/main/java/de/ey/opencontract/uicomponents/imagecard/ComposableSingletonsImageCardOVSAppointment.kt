/*
 * Holds one composable lambda, created once, that invokes PreviewImageCardOVSAppointment without
 * arguments.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object ComposableSingletonsImageCardOVSAppointment {
  @JvmField
  val composableLambda: @Composable () -> Unit = {
    PreviewImageCardOVSAppointment()
  }
}
