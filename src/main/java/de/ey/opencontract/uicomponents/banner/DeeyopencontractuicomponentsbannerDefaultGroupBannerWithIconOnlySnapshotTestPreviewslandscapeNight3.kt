/*
 * Lists one landscapeNight entry per BannerSnapshotTestPreviewProvider value, each rendering
 * BannerWithIconOnlySnapshotTestPreviews with that value.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * A new provider is created for this list alone, and an empty values sequence yields an empty list
 * rather than an error.
 */
public val deeyopencontractuicomponentsbannerDefaultGroupBannerWithIconOnlySnapshotTestPreviewslandscapeNight3: @JvmSuppressWildcards List<ShowkaseBrowserComponent> =
    BannerSnapshotTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            index, previewParam ->
        ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithIconOnlySnapshotTestPreviews-landscapeNight_3_null_" +
            "$index",
        "Default Group",
        "BannerWithIconOnlySnapshotTestPreviews - landscapeNight",
        "",
        {
            BannerWithIconOnlySnapshotTestPreviews(previewParam)
            }
        )
    }.toList()
