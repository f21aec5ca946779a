/*
 * Turns every value of BannerSnapshotTestPreviewProvider into a Showkase browser entry in "Default
 * Group" that renders BannerWithoutIconSnapshotTestPreviews with that value, labelled as the
 * portrait variant.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsbannerDefaultGroupBannerWithoutIconSnapshotTestPreviewsportrait: List<ShowkaseBrowserComponent> = BannerSnapshotTestPreviewProvider().values.mapIndexed{
    // Appending the index keeps the keys unique within the list, so three values give keys ending
    // _0, _1 and _2.
    index, data ->
        ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithoutIconSnapshotTestPreviews-portrait_0_null_$index",
      "Default Group",
      "BannerWithoutIconSnapshotTestPreviews - portrait",
      "",
            { BannerWithoutIconSnapshotTestPreviews(data) }
        )
}.toList()
