/*
 * Builds the portraitNight Showkase entries from the same provider values as the portrait list;
 * only the id and display name differ, and the rendering lambda is identical.
 */
package de.ey.opencontract.uicomponents.infocardslider.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val night2Components = InfoCardSliderTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.infocardslider.preview_null_DefaultGroup_PreviewInfoCardSliderSnapshots-portraitNight_2_null_$index",
        "Default Group",
        "PreviewInfoCardSliderSnapshots - portraitNight",
        "",
        {
            InfoCardSliderSnapshot(previewData = data)
        },
    )
}.toList()
