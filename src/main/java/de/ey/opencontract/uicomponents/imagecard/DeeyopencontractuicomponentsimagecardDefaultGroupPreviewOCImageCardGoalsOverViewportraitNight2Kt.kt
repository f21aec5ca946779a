/*
 * Builds the same kind of Showkase entry list as the portrait variant, again one entry per
 * goals-overview provider value, but named portraitNight and keyed with a different middle
 * segment.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The sequence is evaluated once by toList when this top-level property is initialized, so each
 * component lambda keeps one fixed previewParam and an empty provider gives an empty list.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardGoalsOverViewportraitNight2: List<ShowkaseBrowserComponent> =
    ImageCardGoalsOverViewTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            index, previewParam ->
        ShowkaseBrowserComponent(
                componentKey =
                    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardGoalsOverView-portraitNight_2_null_$index",
                group = "Default Group",
                componentName = "PreviewOCImageCardGoalsOverView - portraitNight",
                componentKDoc = "",
                component = {
                    PreviewOCImageCardGoalsOverView(previewParam)
                },
        )
    }.toList()
