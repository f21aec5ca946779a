/*
 * Turns each value of MagazineCardTestPreviewProvider into a Showkase browser entry under "Default
 * Group" that renders PreviewOCMagazineCard with that value.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCMagazineCardportrait: List<ShowkaseBrowserComponent> = MagazineCardTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam -> ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCMagazineCard-portrait_0_null_${index}",
    "Default Group",
    "PreviewOCMagazineCard - portrait",
    "",
    {
        // The lambda captures its own previewParam, so every entry draws a distinct provider
        // value.
        PreviewOCMagazineCard(previewParam)
    }
) }.toList()
