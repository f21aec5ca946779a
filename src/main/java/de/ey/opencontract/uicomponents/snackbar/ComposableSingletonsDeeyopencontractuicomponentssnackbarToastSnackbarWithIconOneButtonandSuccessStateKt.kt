/*
 * Holds one composable lambda, created once with the object, that calls
 * OCSnackbarWithIconAndOneButtonSuccessPreview when invoked.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentssnackbarToastSnackbarWithIconOneButtonandSuccessStateKt {
  @JvmField
  val iconOneButtonSuccessContent = @Composable { OCSnackbarWithIconAndOneButtonSuccessPreview() }
}
