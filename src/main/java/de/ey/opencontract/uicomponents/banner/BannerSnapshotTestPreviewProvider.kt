/*
 * Supplies sample banner inputs to the previews as a lazy sequence of two Data entries: a Default
 * banner with a long description and an Error banner with a short one, both using the same icon.
 */
package de.ey.opencontract.uicomponents.banner

import de.ey.opencontract.uicomponents.R
import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class BannerSnapshotTestPreviewProvider : PreviewParameterProvider<BannerSnapshotTestPreviewProvider.Data> {

    /**
     * Both entries leave the action titles at their defaults, Action 1 and Action 2.
     */
    data class Data(
        @DrawableRes val icon: Int?,
        val description: String,
        val bannerType: OCBannerType,
        val primaryActionTitle: String? = "Action 1",
        val secondaryActionTitle: String? = "Action 2"
    )

    override val values = sequence {
        yield(
            Data(
                icon = R.drawable.oc_ic_none,
                description = "This is a sample banner with multi line description. Please Confirm.",
                bannerType = Default
            )
        )
        yield(
            Data(
                icon = R.drawable.oc_ic_none,
                description = "This is a sample banner",
                bannerType = Error
            )
        )
    }
}
