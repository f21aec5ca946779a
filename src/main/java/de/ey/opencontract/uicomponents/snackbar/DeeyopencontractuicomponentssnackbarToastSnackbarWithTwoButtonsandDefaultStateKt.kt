/*
 * Lists the snackbar preview with two buttons and the default state in the Showkase browser's
 * Toast group.
 */
package de.ey.opencontract.uicomponents.snackbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins the package, the group and the spaceless display name between null and zero
 * markers.
 */
val deeyopencontractuicomponentssnackbarToastSnackbarWithTwoButtonsandDefaultState = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.snackbar_null_Toast_SnackbarWithTwoButtonsandDefaultState_0_null",
    "Toast",
    "Snackbar With Two Buttons and Default State",
    "",
    { OCSnackbarWithTwoButtonsDefaultPreview() },
)
