package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser component per value of the preview parameter provider, keyed by its index.
val eventCardMultiLineLandscape1Previews = EventCardMultiLineTestPreviewProvider().values.mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCEventCardMultiLine-landscape_1_null_$index",
        "Default Group",
        "PreviewOCEventCardMultiLine - landscape",
        "",
        { PreviewOCEventCardMultiLine(previewParam) },
    )
}.toList()
