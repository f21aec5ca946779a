/*
 * Lists the toast preview with no button and the default state in the Showkase browser's Toast
 * group.
 */
package de.ey.opencontract.uicomponents.snackbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Arguments in order: key, group, display name, empty description, and the preview lambda.
 */
val deeyopencontractuicomponentssnackbarToastToastWithNoButtonandDefaultState = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.snackbar_null_Toast_ToastWithNoButtonandDefaultState_0_null",
    "Toast",
    "Toast With No Button and Default State",
    "",
    { OCSnackbarWithNoButtonDefaultPreview() },
)
