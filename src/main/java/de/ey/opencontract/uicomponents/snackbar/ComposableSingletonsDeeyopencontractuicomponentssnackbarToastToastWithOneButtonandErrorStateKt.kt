/*
 * Exposes one composable lambda for OCSnackbarWithOneButtonErrorPreview through a JVM field, so
 * Java callers read it without a getter.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentssnackbarToastToastWithOneButtonandErrorStateKt {
  /**
   * The lambda only calls OCSnackbarWithOneButtonErrorPreview.
   */
  @JvmField
  val toastOneButtonErrorContent = @Composable { OCSnackbarWithOneButtonErrorPreview() }
}
