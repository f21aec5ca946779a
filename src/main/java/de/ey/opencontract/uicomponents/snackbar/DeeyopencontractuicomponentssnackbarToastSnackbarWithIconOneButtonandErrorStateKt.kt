/*
 * Lists the snackbar preview with an icon, one button and the error state in the Showkase
 * browser's Toast group.
 */
package de.ey.opencontract.uicomponents.snackbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key differs from the default-state entry's key only in its state part, so both entries stay
 * distinct.
 */
val deeyopencontractuicomponentssnackbarToastSnackbarWithIconOneButtonandErrorState = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.snackbar_null_Toast_SnackbarWithIcon&OneButtonandErrorState_0_null",
    "Toast",
    "Snackbar With Icon & One Button and Error State",
    "",
    { OCSnackbarWithIconAndOneButtonErrorPreview() },
)
