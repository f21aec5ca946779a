/*
 * Builds one Showkase browser entry in Default Group for each value from
 * OCErrorStatePreviewProvider, each rendering PreviewErrorState with that value under the
 * landscapeNight label.
 */
package de.ey.opencontract.uicomponents.errorstate.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each lambda holds its own provider value, so PreviewErrorState is called with that value only
 * when the entry is shown, while the list is built once by toList.
 */
val deeyopencontractuicomponentserrorstatepreviewDefaultGroupPreviewErrorStatelandscapeNight3: List<ShowkaseBrowserComponent> =
    OCErrorStatePreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, it ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.errorstate.preview_null_DefaultGroup_PreviewErrorState-landscapeNight_3_null_${index}",
                "Default Group",
                "PreviewErrorState - landscapeNight",
                "",
                { PreviewErrorState(it) }
            )
        }
        .toList()
