/*
 * Registers OCSnackbarWithIconAndOneButtonErrorPreview with the Showkase browser under a
 * portraitNight label.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The backticked property name and the key string both embed the preview name, portraitNight and
 * index 2, so renaming the preview touches both of them together.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithIconAndOneButtonErrorPreview-portraitNight∂2∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithIconAndOneButtonErrorPreview-portraitNight_2_null", "Default Group", "OCSnackbarWithIconAndOneButtonErrorPreview - portraitNight", "", @Composable { OCSnackbarWithIconAndOneButtonErrorPreview() })
