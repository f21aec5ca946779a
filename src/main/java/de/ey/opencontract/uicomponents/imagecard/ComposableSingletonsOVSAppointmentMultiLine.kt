/*
 * Stores a composable lambda whose only job is to call PreviewImageCardOVSAppointmentMultiLine.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

public val multiLineLambda: @Composable () -> Unit = {
  PreviewImageCardOVSAppointmentMultiLine()
}
