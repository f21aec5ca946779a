/*
 * Registers the ToastWithTextOnlySuccess preview as a Showkase browser entry in the Toast group,
 * rendered by the given lambda.
 */
package de.ey.opencontract.uicomponents.toast

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val toastWithTextOnlySuccess: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.toast_null_Toast_ToastWithTextOnlySuccess_0_null",
        "Toast",
        "Toast With Text Only Success",
        "",
        { ToastWithTextOnlySuccess() },
    )
