/*
 * Turns each preview value from InfoCardSliderTestPreviewProvider into a Showkase browser entry
 * that renders InfoCardSliderSnapshot with that value.
 */
package de.ey.opencontract.uicomponents.infocardslider.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index suffix keeps every entry id distinct; the single provided value gives one entry ending
 * in 0.
 */
val portraitComponents = InfoCardSliderTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.infocardslider.preview_null_DefaultGroup_PreviewInfoCardSliderSnapshots-portrait_0_null_$index",
        "Default Group",
        "PreviewInfoCardSliderSnapshots - portrait",
        "",
        {
            InfoCardSliderSnapshot(previewData = data)
        },
    )
}.toList()
