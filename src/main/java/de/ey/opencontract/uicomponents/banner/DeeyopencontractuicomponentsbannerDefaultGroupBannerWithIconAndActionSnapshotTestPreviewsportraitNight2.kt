/*
 * Builds the portraitNight list the same way, with one entry per BannerSnapshotTestPreviewProvider
 * value, each rendering BannerWithIconAndActionSnapshotTestPreviews with that value.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * toList walks the sequence once, when this top-level property is initialized, so the provider's
 * values are read then and not on each later access.
 */
public val deeyopencontractuicomponentsbannerDefaultGroupBannerWithIconAndActionSnapshotTestPreviewsportraitNight2: @JvmSuppressWildcards List<ShowkaseBrowserComponent> =
    BannerSnapshotTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            index, previewParam ->
        ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithIconAndActionSnapshotTestPreviews-portraitNight_2_null_" +
            "$index",
        "Default Group",
        "BannerWithIconAndActionSnapshotTestPreviews - portraitNight",
        "",
        {
            BannerWithIconAndActionSnapshotTestPreviews(previewParam)
            }
        )
    }.toList()
