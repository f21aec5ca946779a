/*
 * Makes the landscapeNight Default Group list of Showkase entries, one per OCTitlePreviewProvider
 * value, and each entry draws PreviewOCTitle with its value.
 */
package de.ey.opencontract.uicomponents.title

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The list is built once with toList, so later changes to the provider's values are not reflected.
 * The appended index keeps the keys apart.
 */
val deeyopencontractuicomponentstitleDefaultGroupPreviewOCTitlelandscapeNight3: List<ShowkaseBrowserComponent> =
    OCTitlePreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.title_null_DefaultGroup_PreviewOCTitle-landscapeNight_3_null_$index",
            "Default Group",
            "PreviewOCTitle - landscapeNight",
            "",
            { PreviewOCTitle(data) }
        )
    }.toList()
