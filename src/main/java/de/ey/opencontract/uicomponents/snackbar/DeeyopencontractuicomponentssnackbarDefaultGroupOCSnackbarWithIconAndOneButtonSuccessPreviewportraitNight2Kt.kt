/*
 * Registers OCSnackbarWithIconAndOneButtonSuccessPreview with the Showkase browser under a
 * portraitNight label.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key, with index 2, and the display name mark this entry as portraitNight. The
 * composable passed is the same bare preview call used by the other variants.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithIconAndOneButtonSuccessPreview-portraitNight∂2∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithIconAndOneButtonSuccessPreview-portraitNight_2_null", "Default Group", "OCSnackbarWithIconAndOneButtonSuccessPreview - portraitNight", "", @Composable { OCSnackbarWithIconAndOneButtonSuccessPreview() })
