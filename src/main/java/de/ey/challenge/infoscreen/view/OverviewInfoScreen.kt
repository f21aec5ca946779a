/*
 * Displays an overview info page by passing an OverviewInfoConfig's image, title and description
 * to the shared InfoScreen. OverviewInfoScreenRoute gets the config and link formatter from a
 * Hilt-provided OverviewInfoViewModel, while the two previews call OverviewInfoScreen directly
 * with fixed data inside OCTheme.
 */
package de.ey.challenge.infoscreen.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.challenge.R
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoConfig
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoViewModel
import de.ey.commons.ui.screens.InfoScreen
import de.ey.opencontract.base.theme.OCTheme

@Composable
fun OverviewInfoScreen(
    onBackPressed: () -> Unit,
    overviewInfoConfig: OverviewInfoConfig,
    formatExternalLink: (String) -> String,
) {
    // The unnamed {} and null must stay in InfoScreen's third and fifth parameter positions,
    // because Kotlin only allows them between named arguments when they sit in their own slots;
    // the icon is null and the button click does nothing.
    InfoScreen(
        imageRes = overviewInfoConfig.topImage,
        iconRes = null,
        {},
        heading = overviewInfoConfig.title,
        null,
        textDescription = overviewInfoConfig.description,
        buttonClick = {},
        formatExternalLink = formatExternalLink,
        onBackClick = onBackPressed
    )
}

/**
 * Navigation entry point: Hilt creates the view model unless one is passed in, and it supplies
 * both the config and a method reference for formatting external links.
 */
@Composable
fun OverviewInfoScreenRoute(
    onBackPressed: () -> Unit,
    model: OverviewInfoViewModel = hiltViewModel(),
) {
    OverviewInfoScreen(
        onBackPressed = onBackPressed,
        overviewInfoConfig = model.overviewInfoConfig,
        formatExternalLink = model::getFormattedUrlForNavigation
    )
}

/**
 * Preview with fixed sample text; the formatter ignores its input and always returns the same
 * deep-link path.
 */
@Preview
@Composable
fun PreviewYubleVoucherInfoScreen() {
    OCTheme {
        OverviewInfoScreen(
            onBackPressed = {},
            overviewInfoConfig = OverviewInfoConfig(
                title = "Du hast den Super Deal ergattert?",
                topImage = R.drawable.ic_bonus_gift,
                description = "Sammle Punkte und sichere dir deinen Bonus."
            ),
            formatExternalLink = { "/shopapp/de/deeplinking/?page=voucher&productId=shopapp-gift-code" }
        )
    }
}

/**
 * Uses the same sample config and formatter as the voucher preview.
 */
@Preview
@Composable
fun PreviewYubleDetailInfoScreen() {
    OCTheme {
        OverviewInfoScreen(
            onBackPressed = {},
            overviewInfoConfig = OverviewInfoConfig(
                title = "Du hast den Super Deal ergattert?",
                topImage = R.drawable.ic_bonus_gift,
                description = "Sammle Punkte und sichere dir deinen Bonus."
            ),
            formatExternalLink = { "/shopapp/de/deeplinking/?page=voucher&productId=shopapp-gift-code" }
        )
    }
}
