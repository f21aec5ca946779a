/*
 * Maps each BannerSnapshotTestPreviewProvider value to a landscape entry for
 * BannerWithIconOnlySnapshotTestPreviews, keeping the provider's order.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsbannerDefaultGroupBannerWithIconOnlySnapshotTestPreviewslandscape1: @JvmSuppressWildcards List<ShowkaseBrowserComponent> =
    BannerSnapshotTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            index, previewParam ->
        ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithIconOnlySnapshotTestPreviews-landscape_1_null_" +
            "$index",
        "Default Group",
        "BannerWithIconOnlySnapshotTestPreviews - landscape",
        "",
        {
            // The lambda only captures previewParam, so the preview is not composed while this
            // list is built; that happens only when the lambda is invoked.
            BannerWithIconOnlySnapshotTestPreviews(previewParam)
            }
        )
    }.toList()
