/*
 * Adds the landscapeNight Showkase browser entry for OCSnackbarWithOneButtonDefaultPreview in
 * Default Group.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * landscapeNight and index 3 live only in the key and the display name. The composable passed
 * calls OCSnackbarWithOneButtonDefaultPreview with no arguments.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithOneButtonDefaultPreview-landscapeNight∂3∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithOneButtonDefaultPreview-landscapeNight_3_null", "Default Group", "OCSnackbarWithOneButtonDefaultPreview - landscapeNight", "", @Composable { OCSnackbarWithOneButtonDefaultPreview() })
