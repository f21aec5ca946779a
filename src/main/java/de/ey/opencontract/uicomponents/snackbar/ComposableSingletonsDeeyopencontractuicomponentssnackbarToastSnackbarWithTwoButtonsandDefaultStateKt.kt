/*
 * Keeps one composable lambda that calls OCSnackbarWithTwoButtonsDefaultPreview, so every read of
 * the field yields that instance.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentssnackbarToastSnackbarWithTwoButtonsandDefaultStateKt {
  @JvmField
  val twoButtonsDefaultContent = @Composable { OCSnackbarWithTwoButtonsDefaultPreview() }
}
