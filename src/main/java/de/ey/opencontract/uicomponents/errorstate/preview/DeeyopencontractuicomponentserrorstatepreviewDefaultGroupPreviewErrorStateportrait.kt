/*
 * Builds one Showkase browser entry in Default Group for each value from
 * OCErrorStatePreviewProvider, each rendering PreviewErrorState with that value under the portrait
 * label.
 */
package de.ey.opencontract.uicomponents.errorstate.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * With three provider values, the keys end in _0_null_0, _0_null_1 and _0_null_2, one for each
 * value in order.
 */
val deeyopencontractuicomponentserrorstatepreviewDefaultGroupPreviewErrorStateportrait: List<ShowkaseBrowserComponent> =
    OCErrorStatePreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, it ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.errorstate.preview_null_DefaultGroup_PreviewErrorState-portrait_0_null_${index}",
                "Default Group",
                "PreviewErrorState - portrait",
                "",
                { PreviewErrorState(it) }
            )
        }
        .toList()
