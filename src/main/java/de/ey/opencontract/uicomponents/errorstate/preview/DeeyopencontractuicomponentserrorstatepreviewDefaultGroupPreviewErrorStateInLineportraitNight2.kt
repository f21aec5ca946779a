/*
 * Builds one Showkase browser entry in Default Group for each value from
 * OCErrorStatePreviewProvider, each rendering PreviewErrorStateInLine with that value under the
 * portraitNight label.
 */
package de.ey.opencontract.uicomponents.errorstate.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * toList builds the whole list once, when the property is set up, and each key ends with the
 * value's index so that every entry's key differs.
 */
val deeyopencontractuicomponentserrorstatepreviewDefaultGroupPreviewErrorStateInLineportraitNight2: List<ShowkaseBrowserComponent> =
    OCErrorStatePreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, it ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.errorstate.preview_null_DefaultGroup_PreviewErrorStateInLine-portraitNight_2_null_${index}",
                "Default Group",
                "PreviewErrorStateInLine - portraitNight",
                "",
                { PreviewErrorStateInLine(it) }
            )
        }
        .toList()
