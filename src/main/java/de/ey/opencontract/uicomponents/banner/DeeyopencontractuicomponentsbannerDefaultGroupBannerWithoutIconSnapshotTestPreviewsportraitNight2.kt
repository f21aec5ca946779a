/*
 * Builds the same per-value list as the portrait entries, labelled portraitNight; the
 * portraitNight_2 part of each key keeps these keys apart from the portrait ones.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsbannerDefaultGroupBannerWithoutIconSnapshotTestPreviewsportraitNight2: List<ShowkaseBrowserComponent> = BannerSnapshotTestPreviewProvider().values.mapIndexed{
    // Each entry's lambda captures its own data, so the entry at index n renders the provider's
    // value at index n.
    index, data ->
        ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithoutIconSnapshotTestPreviews-portraitNight_2_null_$index",
      "Default Group",
      "BannerWithoutIconSnapshotTestPreviews - portraitNight",
      "",
            { BannerWithoutIconSnapshotTestPreviews(data) }
        )
}.toList()
