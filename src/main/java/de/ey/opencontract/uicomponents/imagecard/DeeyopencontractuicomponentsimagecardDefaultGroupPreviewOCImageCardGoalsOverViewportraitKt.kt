/*
 * Builds a list of Showkase browser entries, one for each value the goals-overview preview
 * provider yields, each rendering PreviewOCImageCardGoalsOverView with that value under "Default
 * Group" and the portrait name.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardGoalsOverViewportrait: List<ShowkaseBrowserComponent> =
    ImageCardGoalsOverViewTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            // index counts the provider's values from zero and ends the component key, so each
            // entry's key is distinct; three values give keys ending in _0, _1 and _2.
            index, previewParam ->
        ShowkaseBrowserComponent(
                componentKey =
                    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardGoalsOverView-portrait_0_null_$index",
                group = "Default Group",
                componentName = "PreviewOCImageCardGoalsOverView - portrait",
                componentKDoc = "",
                component = {
                    PreviewOCImageCardGoalsOverView(previewParam)
                },
        )
    }.toList()
