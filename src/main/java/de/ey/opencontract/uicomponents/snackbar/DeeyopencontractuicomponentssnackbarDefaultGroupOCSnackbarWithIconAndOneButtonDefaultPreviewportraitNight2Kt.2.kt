/*
 * Adds a Showkase browser entry for OCSnackbarWithIconAndOneButtonDefaultPreview, labelled
 * portraitNight and grouped under Default Group.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins the package, the group and the preview name with portraitNight and index 2, using
 * underscores. The content lambda calls the preview unchanged, as the other two variants do.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithIconAndOneButtonDefaultPreview-portraitNight∂2∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithIconAndOneButtonDefaultPreview-portraitNight_2_null", "Default Group", "OCSnackbarWithIconAndOneButtonDefaultPreview - portraitNight", "", @Composable { OCSnackbarWithIconAndOneButtonDefaultPreview() })
