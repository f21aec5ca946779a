/*
 * Lists the snackbar preview with an icon, one button and the default state in the Showkase
 * browser's Toast group.
 */
package de.ey.opencontract.uicomponents.snackbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Arguments in order: unique key, group, display name, empty description, and the lambda that
 * renders the preview.
 */
val deeyopencontractuicomponentssnackbarToastSnackbarWithIconOneButtonandDefaultState = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.snackbar_null_Toast_SnackbarWithIcon&OneButtonandDefaultState_0_null",
    "Toast",
    "Snackbar With Icon & One Button and Default State",
    "",
    { OCSnackbarWithIconAndOneButtonDefaultPreview() },
)
