package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

/**
 * Wraps OCSnackbarWithNoButtonDefaultPreview as a value that can be passed wherever composable
 * content is expected.
 */
object ComposableSingletonsDeeyopencontractuicomponentssnackbarToastToastWithNoButtonandDefaultStateKt {
  @JvmField
  val toastNoButtonDefaultContent = @Composable { OCSnackbarWithNoButtonDefaultPreview() }
}
