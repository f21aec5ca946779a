/*
 * Exposes OCSnackbarWithIconAndOneButtonDefaultPreview to the Showkase browser under its
 * landscapeNight label.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The arguments run key, group, display name, KDoc, content. The landscapeNight tag and index 3
 * appear only in the key and the name, while the content is the same bare preview call.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithIconAndOneButtonDefaultPreview-landscapeNight∂3∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithIconAndOneButtonDefaultPreview-landscapeNight_3_null", "Default Group", "OCSnackbarWithIconAndOneButtonDefaultPreview - landscapeNight", "", @Composable { OCSnackbarWithIconAndOneButtonDefaultPreview() })
