/*
 * Registers ContextMenuPreviews with the Showkase component browser as the landscape entry of its
 * Default Group, rendered through a lambda.
 */
package de.ey.opencontract.uicomponents.contextmenu

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val landscape1BrowserComponent = ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.contextmenu_null_DefaultGroup_ContextMenuPreviews-landscape_1_null",
        "Default Group",
        "ContextMenuPreviews - landscape",
        "",
        { ContextMenuPreviews() })
