/*
 * Lists one Showkase browser entry per BannerSnapshotTestPreviewProvider data item, each drawing
 * BannerWithIconOnlySnapshotTestPreviews with it, under the portraitNight name and a key that
 * differs from the portrait list's.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each key ends with the item's position, so items at positions 0 and 1 get different keys; the
 * lambda captures its own data, and toList materializes the whole list.
 */
public val deeyopencontractuicomponentsbannerDefaultGroupBannerWithIconOnlySnapshotTestPreviewsportraitNight2: List<ShowkaseBrowserComponent> = BannerSnapshotTestPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, data: BannerSnapshotTestPreviewProvider.Data -> ShowkaseBrowserComponent(componentKey =
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithIconOnlySnapshotTestPreviews-portraitNight_2_null_${index}", group = "Default Group", componentName = "BannerWithIconOnlySnapshotTestPreviews - portraitNight",
    componentKDoc = "", component = { BannerWithIconOnlySnapshotTestPreviews(previewData = data) }) }.toList()
