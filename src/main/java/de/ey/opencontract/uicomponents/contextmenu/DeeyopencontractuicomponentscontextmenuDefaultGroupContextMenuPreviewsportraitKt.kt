/*
 * Registers ContextMenuPreviews with the Showkase component browser as the portrait entry of its
 * Default Group, rendered through a lambda.
 */
package de.ey.opencontract.uicomponents.contextmenu

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val portrait0BrowserComponent = ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.contextmenu_null_DefaultGroup_ContextMenuPreviews-portrait_0_null",
        "Default Group",
        "ContextMenuPreviews - portrait",
        "",
        { ContextMenuPreviews() })
