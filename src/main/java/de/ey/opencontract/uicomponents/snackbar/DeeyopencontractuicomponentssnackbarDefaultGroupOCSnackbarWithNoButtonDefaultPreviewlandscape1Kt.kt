/*
 * Exposes OCSnackbarWithNoButtonDefaultPreview to the Showkase browser as its landscape entry.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Key, group, display name, KDoc and content are positional. The display name joins the preview
 * name and landscape with a spaced dash.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithNoButtonDefaultPreview-landscape∂1∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithNoButtonDefaultPreview-landscape_1_null", "Default Group", "OCSnackbarWithNoButtonDefaultPreview - landscape", "", @Composable { OCSnackbarWithNoButtonDefaultPreview() })
