/*
 * Exposes OCSnackbarWithIconAndOneButtonSuccessPreview to the Showkase browser as its landscape
 * entry.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The arguments are key, group, display name, KDoc and content, in that order. The content lambda
 * is a plain call to the preview, identical across its three variants.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithIconAndOneButtonSuccessPreview-landscape∂1∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithIconAndOneButtonSuccessPreview-landscape_1_null", "Default Group", "OCSnackbarWithIconAndOneButtonSuccessPreview - landscape", "", @Composable { OCSnackbarWithIconAndOneButtonSuccessPreview() })
