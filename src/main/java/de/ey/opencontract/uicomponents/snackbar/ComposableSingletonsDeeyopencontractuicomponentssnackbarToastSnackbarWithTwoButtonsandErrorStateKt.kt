package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

/**
 * The lambda takes no arguments and only calls OCSnackbarWithTwoButtonsErrorPreview.
 */
object ComposableSingletonsDeeyopencontractuicomponentssnackbarToastSnackbarWithTwoButtonsandErrorStateKt {
  @JvmField
  val twoButtonsErrorContent = @Composable { OCSnackbarWithTwoButtonsErrorPreview() }
}
