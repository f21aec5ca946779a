package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Showkase browser entries for the portrait night banner preview without icon and action, one per preview parameter.
 */
val bannerWithoutIconAndActionPortraitNightComponents: List<ShowkaseBrowserComponent> = BannerSnapshotTestPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, data: BannerSnapshotTestPreviewProvider.Data -> 
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithoutIconAndActionSnapshotTestPreviews-portraitNight_2_null_" + index,
		"Default Group",
		"BannerWithoutIconAndActionSnapshotTestPreviews - portraitNight",
		"",
		{ BannerWithoutIconAndActionSnapshotTestPreviews(data) },
	)
}.toList()
