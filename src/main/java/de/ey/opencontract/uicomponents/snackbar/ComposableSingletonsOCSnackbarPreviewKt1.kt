/*
 * Keeps a composable lambda that renders an OCSnackbar with a message, no action and the default
 * state.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal object ComposableSingletonsOCSnackbarPreviewKt1 {
  @JvmField
  val lambda1Content = @Composable {
      // The arguments are named, so their order need not follow OCSnackbar's parameters.
      OCSnackbar(message = OCSnackbarMessage("MultiLine line message showing here "),
                 actions = OCSnackbarActions.NoAction,
                 state = OCSnackbarState.Default)
  }
}
