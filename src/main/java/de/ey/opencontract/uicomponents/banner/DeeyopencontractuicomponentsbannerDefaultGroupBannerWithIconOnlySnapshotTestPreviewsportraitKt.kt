/*
 * Builds a list of Showkase browser entries, one per data item from a new
 * BannerSnapshotTestPreviewProvider, in the provider's order, each rendering
 * BannerWithIconOnlySnapshotTestPreviews with that item under the portrait name.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index from mapIndexed is the key's only varying part, so three items give keys ending in 0,
 * 1 and 2; toList builds every entry at once, and no items give an empty list.
 */
public val deeyopencontractuicomponentsbannerDefaultGroupBannerWithIconOnlySnapshotTestPreviewsportrait: List<ShowkaseBrowserComponent> = BannerSnapshotTestPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, data: BannerSnapshotTestPreviewProvider.Data -> ShowkaseBrowserComponent(componentKey =
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithIconOnlySnapshotTestPreviews-portrait_0_null_${index}", group = "Default Group", componentName = "BannerWithIconOnlySnapshotTestPreviews - portrait", componentKDoc = "",
    component = { BannerWithIconOnlySnapshotTestPreviews(previewData = data) }) }.toList()
