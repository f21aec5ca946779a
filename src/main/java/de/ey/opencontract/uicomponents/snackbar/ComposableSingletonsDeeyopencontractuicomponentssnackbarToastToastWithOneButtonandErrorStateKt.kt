package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentssnackbarToastToastWithOneButtonandErrorStateKt {
  /**
   * The lambda only calls snackbarWithOneButtonErrorPreview.
   */
  @JvmField
  val toastOneButtonErrorContent = @Composable { snackbarWithOneButtonErrorPreview() }
}
