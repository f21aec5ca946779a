/*
 * Holds a composable lambda that renders an OCSnackbar in the success state, with an icon
 * description, a message and one action.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable

internal object ComposableSingletonsOCSnackbarPreviewKt10 {
  @JvmField
  val lambda10Content = @Composable {
      // The one OCAction, labelled Button1, has an empty onClick, so triggering it does nothing.
      OCSnackbar(iconDescription = "Description",
                 message = OCSnackbarMessage("MultiLine line message showing here "),
                 actions = OCSnackbarActions.SingleAction(action = OCAction(
                     label = "Button1",     onClick = {},
                  )
                 ),
                 state = OCSnackbarState.Success)
  }
}
