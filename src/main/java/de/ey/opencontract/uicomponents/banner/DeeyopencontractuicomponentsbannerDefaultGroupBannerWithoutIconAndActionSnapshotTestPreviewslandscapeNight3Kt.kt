/*
 * Produces a Showkase browser entry per BannerSnapshotTestPreviewProvider data item, each
 * composing BannerWithoutIconAndActionSnapshotTestPreviews with that item, named landscapeNight
 * and keyed apart from the landscape list.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index keeps keys unique within this list, for example _0 and _1 for two items; toList
 * evaluates the sequence once, so later reads reuse the same entries, and no data gives an empty
 * list.
 */
public val deeyopencontractuicomponentsbannerDefaultGroupBannerWithoutIconAndActionSnapshotTestPreviewslandscapeNight3: List<ShowkaseBrowserComponent> = BannerSnapshotTestPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, data: BannerSnapshotTestPreviewProvider.Data -> ShowkaseBrowserComponent(componentKey =
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithoutIconAndActionSnapshotTestPreviews-landscapeNight_3_null_${index}", group = "Default Group", componentName = "BannerWithoutIconAndActionSnapshotTestPreviews - landscapeNight",
    componentKDoc = "", component = { BannerWithoutIconAndActionSnapshotTestPreviews(previewData = data) }) }.toList()
