/*
 * Stores one composable lambda that calls OCSnackbarWithTwoButtonsSuccessPreview, built once when
 * the object is first initialized.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentssnackbarToastSnackbarWithTwoButtonsandSuccessStateKt {
  @JvmField
  val twoButtonsSuccessContent = @Composable { OCSnackbarWithTwoButtonsSuccessPreview() }
}
