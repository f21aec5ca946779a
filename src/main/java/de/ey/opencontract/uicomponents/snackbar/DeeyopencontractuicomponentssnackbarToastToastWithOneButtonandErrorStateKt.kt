/*
 * Lists the toast preview with one button and the error state in the Showkase browser's Toast
 * group.
 */
package de.ey.opencontract.uicomponents.snackbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Arguments in order: key, group, display name, empty description, and the preview lambda.
 */
val deeyopencontractuicomponentssnackbarToastToastWithOneButtonandErrorState = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.snackbar_null_Toast_ToastWithOneButtonandErrorState_0_null",
    "Toast",
    "Toast With One Button and Error State",
    "",
    { OCSnackbarWithOneButtonErrorPreview() },
)
