/*
 * Lists the toast preview with one button and the success state in the Showkase browser's Toast
 * group.
 */
package de.ey.opencontract.uicomponents.snackbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key must stay distinct from the sibling entries' keys, which differ only in state and button
 * parts.
 */
val deeyopencontractuicomponentssnackbarToastToastWithOneButtonandSuccessState = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.snackbar_null_Toast_ToastWithOneButtonandSuccessState_0_null",
    "Toast",
    "Toast With One Button and Success State",
    "",
    { OCSnackbarWithOneButtonSuccessPreview() },
)
