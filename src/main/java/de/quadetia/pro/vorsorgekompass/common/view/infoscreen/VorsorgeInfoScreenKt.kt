/*
 * Renders an information screen from an InfoScreenConfig by filling a shared InfoScreen layout
 * with the config's top image, centre icon, title, description and a footer list of items. The
 * route composable gets the Hilt view model and passes its already decoded config and its link
 * formatter to the screen, so the screen itself holds no state. The centre icon is loaded from a
 * URL as an SVG when one is given, otherwise a stock person icon is shown. The footer draws one
 * list item per config entry and nothing when the list is empty.
 */
package de.quadetia.pro.vorsorgekompass.common.view.infoscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import de.ey.commons.ui.screens.InfoScreen
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.quadetia.pro.vorsorgekompass.R

@Composable
fun VorsorgeInfoScreen(onBackPressed: () -> Unit, infoScreenConfig: InfoScreenConfig, formatExternalLink: (url: String) -> String) {
    // A null topImage in the config falls back to the bundled background image.
    InfoScreen(R.drawable.ic_trauerkompass_logo, infoScreenConfig.topImage ?: R.drawable.backgroundimage, {
        // An empty URL skips the network load and shows the person icon; while loading, the
        // loading drawable is shown, and if the load fails, the Vorsorge logo is shown instead.
        if (infoScreenConfig.centreIconUrl.isNotEmpty()) {
            // Placeholder and error are set both on the request and as painters, and
            // clearAndSetSemantics with an empty block removes the icon from the accessibility
            // tree, matching its empty content description.
            AsyncImage(
                model =
                    ImageRequest
                        .Builder(LocalContext.current)
                        .data(infoScreenConfig.centreIconUrl)
                        .decoderFactory(SvgDecoder.Factory())
                        .placeholder(R.drawable.ic_loading)
                        .error(R.drawable.vorsorge_logo)
                        .build(),
                contentDescription = "",
                modifier =
                    Modifier
                        .width(OCTheme.dimens.iconSize)
                        .height(OCTheme.dimens.iconSize)
                        .clearAndSetSemantics {},
                placeholder = painterResource(R.drawable.ic_loading),
                error = painterResource(R.drawable.vorsorge_logo),
                contentScale = ContentScale.FillBounds,
            )
        } else {
            // The person icon is wrapped in OCTheme so it takes the theme's colours rather than
            // the caller's.
            OCTheme {
                Icon(Icons.Rounded.Person, "")
            }
        }
    }, infoScreenConfig.title, null, textDescription = infoScreenConfig.description, buttonClick = {}, onBackClick = onBackPressed, footer = {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(
                            start = OCTheme.dimens.paddingHorizontal,
                            top = OCTheme.dimens.paddingVertical,
                            end = OCTheme.dimens.paddingHorizontal,
                            bottom = OCTheme.dimens.paddingVertical,
                        ),
                contentAlignment = Alignment.TopCenter,
            ) {
                // With an empty infoList the padded Box is still laid out but has no content.
                if (infoScreenConfig.infoList.isNotEmpty()) {
                    // The Box centres content at the top, but this Column overrides that and sits
                    // at the bottom centre.
                    Column(
                        modifier =
                            Modifier
                                .align(Alignment.BottomCenter),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Each item gets 24dp above and below, so two adjacent items are 48dp
                        // apart, and its lead icon is aligned to the top of the text.
                        infoScreenConfig.infoList.forEach { infoItem ->
                            OCListItem(
                                modifier =
                                    Modifier
                                        .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 24.dp),
                                text = infoItem.title,
                                textColor = OCTheme.colors.textPrimary,
                                caption = null,
                                leadIcon = infoItem.leadIcon,
                                trailIcon = null,
                                leadPosition = OCListItemPosition.Top,
                            )
                        }
                    }
                }
            }
        }, formatExternalLink = formatExternalLink)
}

@Composable
fun VorsorgeInfoScreenRoute(
    onBackPressed: () -> Unit,
    viewModel: VorsorgeInfoScreenViewModel = hiltViewModel(),
) {
    // The method reference lets InfoScreen format external links through the view model's
    // repository without knowing about it.
    VorsorgeInfoScreen(onBackPressed, viewModel.infoScreenConfig, viewModel::getFormattedUrlForNavigation)
}
