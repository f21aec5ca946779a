/*
 * Turns each BannerSnapshotTestPreviewProvider data item into a Showkase browser entry that
 * renders BannerWithoutIconAndActionSnapshotTestPreviews with it, listed under the landscape name
 * in the provider's order.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the trailing index varies, so the first item's key ends in _0 and the fifth's in _4; the
 * list is built in full when the property is first initialized.
 */
public val deeyopencontractuicomponentsbannerDefaultGroupBannerWithoutIconAndActionSnapshotTestPreviewslandscape1: List<ShowkaseBrowserComponent> = BannerSnapshotTestPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, data: BannerSnapshotTestPreviewProvider.Data -> ShowkaseBrowserComponent(componentKey =
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithoutIconAndActionSnapshotTestPreviews-landscape_1_null_${index}", group = "Default Group", componentName =
    "BannerWithoutIconAndActionSnapshotTestPreviews - landscape", componentKDoc = "", component = { BannerWithoutIconAndActionSnapshotTestPreviews(previewData = data) }) }.toList()
