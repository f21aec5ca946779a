/*
 * Renders OCBanner inside OCTheme in four layouts for snapshot tests, and each preview runs once
 * for each Data entry from BannerSnapshotTestPreviewProvider. The layouts differ only in which
 * Data fields reach OCBanner: icon and actions, icon only, neither, or actions only. Any argument
 * left out falls back to OCBanner's own default.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun BannerWithIconAndActionSnapshotTestPreviews(
    @PreviewParameter(BannerSnapshotTestPreviewProvider::class) previewData: BannerSnapshotTestPreviewProvider.Data
    ) {
    OCTheme {
        with(previewData) {
            // Passes every Data field, so both banner types are shown with the icon and both
            // action titles.
            OCBanner(
                iconRes = icon,
                description = description,
                bannerType = bannerType,
                primaryButtonText = primaryActionTitle,
                secondaryButtonText = secondaryActionTitle
            )
        }
    }
}

@DevicePreviews
@Composable
fun BannerWithIconOnlySnapshotTestPreviews(
    @PreviewParameter(BannerSnapshotTestPreviewProvider::class) previewData: BannerSnapshotTestPreviewProvider.Data
) {
    OCTheme {
        // Action titles are not passed, so the Data defaults Action 1 and Action 2 go unused here.
        OCBanner(
            iconRes = previewData.icon,
            description = previewData.description,
            bannerType = previewData.bannerType
        )
    }
}

@DevicePreviews
@Composable
fun BannerWithoutIconAndActionSnapshotTestPreviews(
    @PreviewParameter(BannerSnapshotTestPreviewProvider::class) previewData: BannerSnapshotTestPreviewProvider.Data
) {
    OCTheme {
        // Neither icon nor action titles are passed, so only the description and type vary between
        // the two runs.
        OCBanner(
            description = previewData.description,
            bannerType = previewData.bannerType
        )
    }
}

@DevicePreviews
@Composable
fun BannerWithoutIconSnapshotTestPreviews(
    @PreviewParameter(BannerSnapshotTestPreviewProvider::class) previewData: BannerSnapshotTestPreviewProvider.Data
) {
    OCTheme {
        with(previewData) {
            OCBanner(
                description = description,
                bannerType = bannerType,
                primaryButtonText = primaryActionTitle,
                secondaryButtonText = secondaryActionTitle
            )
        }
    }
}
