/*
 * Maps a ChallengeInfoModel onto the shared InfoScreen: title, description and button text, a
 * header image, an optional centre icon and a footer. The footer can hold a support block with
 * phone and email entries and a link button, each shown only when its model field is non-null.
 * ChallengeInfoScreenRoute takes the model from a Hilt view model and shows nothing while it is
 * null. It also supplies the repository's link formatter and the view model's tracking method as
 * callbacks.
 */
package de.ey.challenge.info.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel

import de.ey.challenge.R
import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.challenge.info.viewmodel.ChallengeInfoViewModel
import de.ey.commons.ui.screens.InfoScreen
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

/**
 * Screen for displaying challenge information.
 *
 * @param model The model containing data for the information screen
 * @param onBackClick Callback for back button actions
 * @param buttonClickToFitness Callback for the button action
 * @param formatExternalLink Function to format external links
 * @param onLinkClick Optional callback for link taps on the failed activity information page
 */
@Composable
fun ChallengeInfoScreen(
    model: ChallengeInfoModel,
    onBackClick: () -> Unit,
    buttonClickToFitness: () -> Unit,
    formatExternalLink: (String) -> String,
    onLinkClick: ((String, String) -> Unit)? = null
) {

    // System back presses go to the same onBackClick as InfoScreen's own back action, so both
    // exits behave the same while this screen is composed.
    BackHandler(onBack = onBackClick)
    // Read once per composition from the theme integrations and shared by the phone and email
    // entries in the footer.
    val externalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()

    // Extract values from the model
    val titleText = model.title
    val subtitleText = model.description
    val buttonText =  model.buttonTitle
    // A null icon falls back to R.drawable.ic_info when it is passed as imageRes.
    val icon = model.icon
    val iconUrl = model.iconUrl
    // Null and empty both count as absent, so an iconUrl of "" gives useUrl false, just as null
    // does.
    val isIconUrlPresent = !iconUrl.isNullOrEmpty()

    // Render the info screen with all required parameters
    InfoScreen(
        imageRes = icon ?: R.drawable.ic_info,
        iconContent = {
            model.centreIcon?.let {
                // Composed only when centreIcon is non-null. It is sized to the theme icon size,
                // and ContentScale.Fit keeps the drawable's aspect ratio inside that box.
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "",
                    modifier = Modifier.size(OCTheme.dimens.iconSize),
                    contentScale = ContentScale.Fit
                )
            }
        },
        heading = titleText,
        buttonText = buttonText,
        textDescription = subtitleText,
        buttonClick = buttonClickToFitness,
        onBackClick = onBackClick,

        footer = {
            model.failedActivityInformationPage?.let { page ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(OCTheme.dimens.defaultSpacing)

                ) {
                    // The support block appears only when failedActivityInformationPage is
                    // non-null. It places the phone entry above the email entry, with one default
                    // spacing between them.
                    InfoPageSupportPhoneNumber(page, externalLinkNavigator)
                    Spacer(Modifier.height(OCTheme.dimens.defaultSpacing))
                    // The content type and target URL from the email entry go to onLinkClick. When
                    // onLinkClick is left at its null default, the safe call drops the tap.
                    InfoPageSupportEmailText(page, externalLinkNavigator, onContact = { contentTypeValue, contentTargetUrl ->
                        onLinkClick?.invoke(contentTypeValue, contentTargetUrl)
                    })
                }
            }
            model.linkText?.let { linkText ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(OCTheme.dimens.defaultSpacing)
                ) {
                    // Shown only when linkText is non-null. If the support block is also present,
                    // the two columns stack in that order inside the footer.
                    OCTextButton(
                        onClick = {},
                        title = linkText,
                        trailingIcon = 2131230896,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }
            }
        },
        imageUrl = iconUrl,
        useUrl = isIconUrlPresent,
        formatExternalLink = formatExternalLink
    )
}

/**
 * Route entry for the challenge information screen; shows nothing until the view model holds a model.
 */
@Composable
internal fun ChallengeInfoScreenRoute(
    onBackClick: () -> Unit,
    buttonClickToFitness: () -> Unit,
    viewModel: ChallengeInfoViewModel = hiltViewModel()
) {
    // While infoModel is null, the route composes nothing. Otherwise it passes the repository's
    // formatLink as the link formatter and trackInfoPageFailedActivity as the link-tap callback.
    viewModel.infoModel?.let { model ->
        ChallengeInfoScreen(
            model = model,
            onBackClick = onBackClick,
            buttonClickToFitness = buttonClickToFitness,
            formatExternalLink = viewModel.userCommonRepository::formatLink,
            onLinkClick = viewModel::trackInfoPageFailedActivity
        )
    }
}
