/*
 * Exposes OCSnackbarWithIconAndOneButtonDefaultPreview to the Showkase browser under its landscape
 * label.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The positional arguments are key, group, display name, KDoc and content. Only the key and the
 * name carry landscape; the content just calls the preview.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithIconAndOneButtonDefaultPreview-landscape∂1∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithIconAndOneButtonDefaultPreview-landscape_1_null", "Default Group", "OCSnackbarWithIconAndOneButtonDefaultPreview - landscape", "", @Composable { OCSnackbarWithIconAndOneButtonDefaultPreview() })
