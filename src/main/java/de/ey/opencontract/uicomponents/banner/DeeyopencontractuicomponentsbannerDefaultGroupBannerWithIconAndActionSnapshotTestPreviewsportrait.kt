/*
 * Turns every value of BannerSnapshotTestPreviewProvider into one browser entry that renders
 * BannerWithIconAndActionSnapshotTestPreviews under the portrait label, in the provider's order.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsbannerDefaultGroupBannerWithIconAndActionSnapshotTestPreviewsportrait: @JvmSuppressWildcards List<ShowkaseBrowserComponent> =
    BannerSnapshotTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            // The zero-based index ends the key, so entries from the same provider stay distinct:
            // the third value gets the suffix _2.
            index, previewParam ->
        ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_BannerWithIconAndActionSnapshotTestPreviews-portrait_0_null_" +
            "$index",
        "Default Group",
        "BannerWithIconAndActionSnapshotTestPreviews - portrait",
        "",
        {
            BannerWithIconAndActionSnapshotTestPreviews(previewParam)
            }
        )
    }.toList()
