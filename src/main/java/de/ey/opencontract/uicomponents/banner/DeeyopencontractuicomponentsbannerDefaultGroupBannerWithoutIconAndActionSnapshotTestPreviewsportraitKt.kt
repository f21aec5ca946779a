package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Showkase browser entries for the portrait banner preview without icon and action, one per preview parameter.
 */
val bannerWithoutIconAndActionPortraitComponents: List<ShowkaseBrowserComponent> = BannerSnapshotTestPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, data: BannerSnapshotTestPreviewProvider.Data -> 
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithoutIconAndActionSnapshotTestPreviews-portrait_0_null_" + index,
		"Default Group",
		"BannerWithoutIconAndActionSnapshotTestPreviews - portrait",
		"",
		{ BannerWithoutIconAndActionSnapshotTestPreviews(data) },
	)
}.toList()
