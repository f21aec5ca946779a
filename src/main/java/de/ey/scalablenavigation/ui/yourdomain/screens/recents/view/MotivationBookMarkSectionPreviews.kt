/*
 * Compose previews, each rendered in light and dark themes, for the bookmark section of the
 * recents page. One shows a single square, cropped image loaded from the shared cached image with
 * a placeholder drawable. The other renders the section with an empty bookmark model and a default
 * UI state, so it shows the empty-list case.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.view

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewLightDark
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.model.DomainMotivationBookMarkModel
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.MotivationBookmarkListSuccess
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainRecentPageUiState
import de.quadetia.pro.scalablenavigation.R

@PreviewLightDark
@Composable
fun motivationBookMarkSectionPreview() {
    // The placeholder drawable is shown while the request is loading, which is what a preview
    // without network usually displays.
    AsyncImage(
        modifier = Modifier.size(OCTheme.dimens.imageSize),
        model = ImageRequest.Builder(LocalContext.current)
            .placeholder(R.drawable.oc_image_placeholder)
            .data(
                CacheImage.instance
            )
            .build(), contentDescription = "",
        contentScale = ContentScale.Crop
    )
}

@PreviewLightDark
@Composable
fun motivationBookMarkSectionDefaultPreview() {
    // Every callback is an empty lambda, so taps, scrolling to the end, bookmark toggles and
    // bookmark-count reports have no effect here.
    MotivationBookMarkSection(
        bookMarkListParam = MotivationBookmarkListSuccess(DomainMotivationBookMarkModel()),
        uiState = YourDomainRecentPageUiState(),
        onItemClicked = {},
        onScrolledToEnd = {},
        onBookmarkClicked = {},
        numberOfBookmarksPresent = {}
    )
}
