/*
 * Adds the landscapeNight Showkase browser entry for OCSnackbarWithIconAndOneButtonErrorPreview in
 * Default Group.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Index 3 and landscapeNight live only in the key and the display name. The composable itself
 * calls OCSnackbarWithIconAndOneButtonErrorPreview with no arguments.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithIconAndOneButtonErrorPreview-landscapeNight∂3∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithIconAndOneButtonErrorPreview-landscapeNight_3_null", "Default Group", "OCSnackbarWithIconAndOneButtonErrorPreview - landscapeNight", "", @Composable { OCSnackbarWithIconAndOneButtonErrorPreview() })
