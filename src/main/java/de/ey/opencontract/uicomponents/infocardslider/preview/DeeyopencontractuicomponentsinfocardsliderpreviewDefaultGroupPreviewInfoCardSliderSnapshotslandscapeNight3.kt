/*
 * Builds the Showkase browser entries for the landscapeNight snapshots of the info card slider,
 * one entry per non-null value from InfoCardSliderTestPreviewProvider.
 */
package de.ey.opencontract.uicomponents.infocardslider.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index is counted after filterNotNull. The landscapeNight_3 part of the key keeps these keys
 * apart from the entries of other variants.
 */
internal val landscapeNight3Components = InfoCardSliderTestPreviewProvider()
    .values
    .asSequence()
    .filterNotNull()
    .mapIndexed { index: Int, previewParam: InfoCardSliderTestPreviewProvider.InfoCardSliderComponentData ->
    @Suppress("FunctionName")
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.infocardslider.preview_null_DefaultGroup_PreviewInfoCardSliderSnapshots-landscapeNight_3_null_$index",
        "Default Group", "PreviewInfoCardSliderSnapshots - landscapeNight", """""", {
            // Each entry's content lambda renders the snapshot for its own parameter.
            InfoCardSliderSnapshot(previewParam);
        })
}.toList()
