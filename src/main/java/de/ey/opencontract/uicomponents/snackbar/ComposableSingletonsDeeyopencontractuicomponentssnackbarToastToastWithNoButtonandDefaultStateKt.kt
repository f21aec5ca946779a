package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

/**
 * Wraps snackbarWithNoButtonDefaultPreview as a value that can be passed wherever composable
 * content is expected.
 */
object ComposableSingletonsDeeyopencontractuicomponentssnackbarToastToastWithNoButtonandDefaultStateKt {
  @JvmField
  val toastNoButtonDefaultContent = @Composable { snackbarWithNoButtonDefaultPreview() }
}
