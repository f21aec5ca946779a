/*
 * Builds one Showkase browser entry in Default Group for each value from
 * OCErrorStatePreviewProvider, each rendering PreviewErrorState with that value under the
 * landscape label.
 */
package de.ey.opencontract.uicomponents.errorstate.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key's _1_ segment separates these entries from the portrait (_0_) and landscapeNight (_3_)
 * lists, and the index suffix separates entries within the list.
 */
val deeyopencontractuicomponentserrorstatepreviewDefaultGroupPreviewErrorStatelandscape1: List<ShowkaseBrowserComponent> =
    OCErrorStatePreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, it ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.errorstate.preview_null_DefaultGroup_PreviewErrorState-landscape_1_null_${index}",
                "Default Group",
                "PreviewErrorState - landscape",
                "",
                { PreviewErrorState(it) }
            )
        }
        .toList()
