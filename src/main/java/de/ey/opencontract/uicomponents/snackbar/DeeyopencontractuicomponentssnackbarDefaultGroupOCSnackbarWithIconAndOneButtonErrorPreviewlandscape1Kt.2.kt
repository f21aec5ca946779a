/*
 * Exposes OCSnackbarWithIconAndOneButtonErrorPreview to the Showkase browser as its landscape
 * entry.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Key, group, display name, KDoc and content are passed in that order. The display name is the
 * preview name, then a spaced dash, then landscape.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithIconAndOneButtonErrorPreview-landscape∂1∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithIconAndOneButtonErrorPreview-landscape_1_null", "Default Group", "OCSnackbarWithIconAndOneButtonErrorPreview - landscape", "", @Composable { OCSnackbarWithIconAndOneButtonErrorPreview() })
