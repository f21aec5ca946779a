/*
 * Builds the "portraitNight" Showkase entries, one for each MagazineCardTestPreviewProvider value,
 * and each one draws PreviewOCMagazineCard with that value.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The mapIndexed index ends each key, so two provider values give the keys ..._null_0 and
 * ..._null_1, and an empty provider gives an empty list.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCMagazineCardportraitNight2: List<ShowkaseBrowserComponent> = MagazineCardTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam -> ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCMagazineCard-portraitNight_2_null_${index}",
    "Default Group",
    "PreviewOCMagazineCard - portraitNight",
    "",
    {
        PreviewOCMagazineCard(previewParam)
    }
) }.toList()
