/*
 * Lists the snackbar preview with an icon, one button and the success state in the Showkase
 * browser's Toast group.
 */
package de.ey.opencontract.uicomponents.snackbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Arguments in order: key, group, display name, empty description, and the preview lambda.
 */
val deeyopencontractuicomponentssnackbarToastSnackbarWithIconOneButtonandSuccessState = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.snackbar_null_Toast_SnackbarWithIcon&OneButtonandSuccessState_0_null",
    "Toast",
    "Snackbar With Icon & One Button and Success State",
    "",
    { OCSnackbarWithIconAndOneButtonSuccessPreview() },
)
