/*
 * Turns every OCTitlePreviewProvider value into a portraitNight Showkase entry in the Default
 * Group, and each entry renders PreviewOCTitle with its value.
 */
package de.ey.opencontract.uicomponents.title

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * mapIndexed appends the position to the key, so a third value ends in _2, and the sequence is
 * collected into a list right away.
 */
val deeyopencontractuicomponentstitleDefaultGroupPreviewOCTitleportraitNight2: List<ShowkaseBrowserComponent> =
    OCTitlePreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.title_null_DefaultGroup_PreviewOCTitle-portraitNight_2_null_$index",
            "Default Group",
            "PreviewOCTitle - portraitNight",
            "",
            { PreviewOCTitle(data) }
        )
    }.toList()
