/*
 * Adds a landscapeNight Showkase browser entry for OCSnackbarWithNoButtonDefaultPreview under
 * Default Group.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Index 3 and landscapeNight appear only in the key and the display name. The content lambda
 * simply calls OCSnackbarWithNoButtonDefaultPreview.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithNoButtonDefaultPreview-landscapeNight∂3∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithNoButtonDefaultPreview-landscapeNight_3_null", "Default Group", "OCSnackbarWithNoButtonDefaultPreview - landscapeNight", "", @Composable { OCSnackbarWithNoButtonDefaultPreview() })
