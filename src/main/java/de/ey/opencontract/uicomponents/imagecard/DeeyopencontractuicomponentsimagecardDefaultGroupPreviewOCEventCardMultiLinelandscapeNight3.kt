package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser component per value of the preview parameter provider, keyed by its index.
val eventCardMultiLineLandscapeNight3Previews = EventCardMultiLineTestPreviewProvider().values.mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCEventCardMultiLine-landscapeNight_3_null_$index",
        "Default Group",
        "PreviewOCEventCardMultiLine - landscapeNight",
        "",
        { PreviewOCEventCardMultiLine(previewParam) },
    )
}.toList()
