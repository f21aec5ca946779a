/*
 * Lists the snackbar preview with two buttons and the error state in the Showkase browser's Toast
 * group.
 */
package de.ey.opencontract.uicomponents.snackbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Arguments in order: key, group, display name, empty description, and the preview lambda.
 */
val deeyopencontractuicomponentssnackbarToastSnackbarWithTwoButtonsandErrorState = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.snackbar_null_Toast_SnackbarWithTwoButtonsandErrorState_0_null",
    "Toast",
    "Snackbar With Two Buttons and Error State",
    "",
    { OCSnackbarWithTwoButtonsErrorPreview() },
)
