/*
 * Adds the landscapeNight Showkase browser entry for OCSnackbarWithIconAndOneButtonSuccessPreview.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key follows package_null_DefaultGroup_name-variant_index_null, here with landscapeNight and
 * 3, while the group shown in the browser is the spaced Default Group.
 */
val `browserComponent∂de∂ey∂opencontract∂uicomponents∂snackbar∂null∂DefaultGroup∂OCSnackbarWithIconAndOneButtonSuccessPreview-landscapeNight∂3∂null`: ShowkaseBrowserComponent =
  ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.snackbar_null_DefaultGroup_OCSnackbarWithIconAndOneButtonSuccessPreview-landscapeNight_3_null", "Default Group", "OCSnackbarWithIconAndOneButtonSuccessPreview - landscapeNight", "", @Composable { OCSnackbarWithIconAndOneButtonSuccessPreview() })
