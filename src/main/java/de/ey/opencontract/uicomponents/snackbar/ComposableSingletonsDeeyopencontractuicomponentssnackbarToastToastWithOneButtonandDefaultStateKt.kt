/*
 * Holds a single composable lambda, built on first use of the object, that calls
 * OCSnackbarWithOneButtonDefaultPreview.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentssnackbarToastToastWithOneButtonandDefaultStateKt {
  @JvmField
  val toastOneButtonDefaultContent = @Composable { OCSnackbarWithOneButtonDefaultPreview() }
}
