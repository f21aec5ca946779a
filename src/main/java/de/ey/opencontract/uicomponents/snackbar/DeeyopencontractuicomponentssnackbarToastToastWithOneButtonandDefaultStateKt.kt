/*
 * Lists the toast preview with one button and the default state in the Showkase browser's Toast
 * group.
 */
package de.ey.opencontract.uicomponents.snackbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda calls the preview composable each time the browser renders this entry.
 */
val deeyopencontractuicomponentssnackbarToastToastWithOneButtonandDefaultState = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.snackbar_null_Toast_ToastWithOneButtonandDefaultState_0_null",
    "Toast",
    "Toast With One Button and Default State",
    "",
    { OCSnackbarWithOneButtonDefaultPreview() },
)
