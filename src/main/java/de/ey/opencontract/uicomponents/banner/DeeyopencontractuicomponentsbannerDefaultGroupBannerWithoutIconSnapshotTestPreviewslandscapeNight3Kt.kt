package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Showkase browser entries for the landscape night banner preview without icon, one per preview parameter.
 */
val bannerWithoutIconLandscapeNightComponents: List<ShowkaseBrowserComponent> = BannerSnapshotTestPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, data: BannerSnapshotTestPreviewProvider.Data -> 
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithoutIconSnapshotTestPreviews-landscapeNight_3_null_" + index,
		"Default Group",
		"BannerWithoutIconSnapshotTestPreviews - landscapeNight",
		"",
		{ BannerWithoutIconSnapshotTestPreviews(data) },
	)
}.toList()
