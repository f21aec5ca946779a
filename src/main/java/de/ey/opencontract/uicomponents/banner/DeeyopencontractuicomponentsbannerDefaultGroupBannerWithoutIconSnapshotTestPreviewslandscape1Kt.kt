package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Showkase browser entries for the landscape banner preview without icon, one per preview parameter.
 */
val bannerWithoutIconLandscapeComponents: List<ShowkaseBrowserComponent> = BannerSnapshotTestPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, data: BannerSnapshotTestPreviewProvider.Data -> 
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithoutIconSnapshotTestPreviews-landscape_1_null_" + index,
		"Default Group",
		"BannerWithoutIconSnapshotTestPreviews - landscape",
		"",
		{ BannerWithoutIconSnapshotTestPreviews(data) },
	)
}.toList()
