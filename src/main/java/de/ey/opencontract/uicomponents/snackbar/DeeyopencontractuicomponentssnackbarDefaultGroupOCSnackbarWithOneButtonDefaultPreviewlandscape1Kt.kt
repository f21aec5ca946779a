/*
 * Exposes OCSnackbarWithOneButtonDefaultPreview to the Showkase browser as its landscape entry.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The arguments run key, group, display name, KDoc, content. The content is a bare call to the
 * preview, and index 1 appears only in the key.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithOneButtonDefaultPreview-landscape∂1∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithOneButtonDefaultPreview-landscape_1_null", "Default Group", "OCSnackbarWithOneButtonDefaultPreview - landscape", "", @Composable { OCSnackbarWithOneButtonDefaultPreview() })
