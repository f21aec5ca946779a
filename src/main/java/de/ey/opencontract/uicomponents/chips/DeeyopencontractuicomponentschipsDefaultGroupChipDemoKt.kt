package de.ey.opencontract.uicomponents.chips

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the ChipDemo preview.
val chipDemoBrowserComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.chips_null_DefaultGroup_ChipDemo_0_null",
        "Default Group",
        "ChipDemo",
        "",
        { ChipDemo() },
    )
