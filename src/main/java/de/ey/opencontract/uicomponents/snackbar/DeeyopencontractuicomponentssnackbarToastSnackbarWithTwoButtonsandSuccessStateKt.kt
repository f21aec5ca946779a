/*
 * Lists the snackbar preview with two buttons and the success state in the Showkase browser's
 * Toast group.
 */
package de.ey.opencontract.uicomponents.snackbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The empty fourth argument leaves this entry without description text in the browser.
 */
val deeyopencontractuicomponentssnackbarToastSnackbarWithTwoButtonsandSuccessState = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.snackbar_null_Toast_SnackbarWithTwoButtonsandSuccessState_0_null",
    "Toast",
    "Snackbar With Two Buttons and Success State",
    "",
    { OCSnackbarWithTwoButtonsSuccessPreview() },
)
