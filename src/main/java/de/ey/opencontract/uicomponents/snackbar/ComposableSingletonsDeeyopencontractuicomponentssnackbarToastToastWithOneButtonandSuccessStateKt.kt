/*
 * Exposes a composable lambda for the one-button success preview, initialized once with the
 * object.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

/**
 * One shared lambda instance that calls OCSnackbarWithOneButtonSuccessPreview.
 */
object ComposableSingletonsDeeyopencontractuicomponentssnackbarToastToastWithOneButtonandSuccessStateKt {
  /**
   * On an object, this makes the property a static field rather than a getter.
   */
  @JvmField
  val toastOneButtonSuccessContent = @Composable { OCSnackbarWithOneButtonSuccessPreview() }
}
