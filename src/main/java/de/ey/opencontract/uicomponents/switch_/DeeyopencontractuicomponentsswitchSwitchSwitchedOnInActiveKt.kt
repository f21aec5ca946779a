/*
 * Registers switchedOnInActiveContent in the Showkase browser as the "Switched On, InActive" entry
 * of the Switch group; its key differs from the active variant only in its state segment.
 */
package de.ey.opencontract.uicomponents.switch_

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val switchedOnInActiveComponent: ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.switch_null_Switch_SwitchedOn,InActive_0_null",
            "Switch",
            "Switched On, InActive",
            "",
            switchedOnInActiveContent
        )
