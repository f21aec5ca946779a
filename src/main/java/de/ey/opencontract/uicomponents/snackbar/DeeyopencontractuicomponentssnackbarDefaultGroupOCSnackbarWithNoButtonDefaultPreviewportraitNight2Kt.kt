/*
 * Registers OCSnackbarWithNoButtonDefaultPreview with the Showkase browser under a portraitNight
 * label.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The property name and the key both embed the preview name, the variant and index 2, so renaming
 * the preview means updating the two together.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithNoButtonDefaultPreview-portraitNight∂2∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithNoButtonDefaultPreview-portraitNight_2_null", "Default Group", "OCSnackbarWithNoButtonDefaultPreview - portraitNight", "", @Composable { OCSnackbarWithNoButtonDefaultPreview() })
