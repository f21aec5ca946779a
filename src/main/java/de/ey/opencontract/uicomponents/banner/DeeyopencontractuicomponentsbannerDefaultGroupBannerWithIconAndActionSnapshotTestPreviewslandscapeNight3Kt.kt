package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One Showkase browser entry per preview parameter, keyed by its index.
val bannerWithIconAndActionLandscapeNightComponents: List<ShowkaseBrowserComponent> = BannerSnapshotTestPreviewProvider().values
    .iterator()
    .asSequence()
    .mapIndexed { index, previewParam -> ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithIconAndActionSnapshotTestPreviews-landscapeNight_3_null_$index", "Default Group", "BannerWithIconAndActionSnapshotTestPreviews - landscapeNight", "", @Composable { BannerWithIconAndActionSnapshotTestPreviews(previewParam) }) }
    .toList()
