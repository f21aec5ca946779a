/*
 * Builds the Compose help and support screen. A Hilt-provided view model feeds it UI state and
 * configured texts, and a stateless screen turns them into layout. A scrollable column holds the
 * title, the phone, email and website sections (each one optional), a divider and a feedback
 * footer, with a version line fixed below it. Each action button first reports the tap through
 * trackAction, passing an event name, the button title and an optional link. It then passes the
 * action to the theme's ExternalLinkNavigator. The UI state decides which sections show and
 * supplies the website and feedback URLs, while every visible text comes from HelpSupportConfig.
 */
package de.ey.scalablenavigation.ui.setting.screens.help.view

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.utils.getAppVersionName
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.setting.screens.help.viewmodel.HelpSupportUIState
import de.ey.scalablenavigation.ui.setting.screens.help.viewmodel.HelpSupportViewModel
import de.ey.scalablenavigation.ui.setting.screens.help.viewmodel.model.HelpSupportConfig
import androidx.compose.ui.platform.LocalContext as LocalAndroidContext

/**
 * Stateless screen that draws purely from its parameters, so previews and tests can drive it
 * without a view model. The opt-in is needed because testTagsAsResourceId, used below, is an
 * experimental Compose UI API. trackAction receives an event name, a label and an optional link.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HelpAndSupportScreen(
    onBackPressed: () -> Unit,

    helpSupportConfig: HelpSupportConfig,
    trackAction: (String, String, String?) -> Unit,
    helpSupportUIState: HelpSupportUIState
) {
    // Read once per composition and passed to every section and the footer, so calls, emails and
    // URLs all go through this one navigator.
    val externalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()
    // The system back gesture and the scaffold's back action both call onBackPressed, so the two
    // paths behave the same way.
    BackHandler {
        onBackPressed()
    }
    // The scaffold gets an empty title string, so the visible heading is the OCTitle drawn inside
    // the scrolling content.
    OCScaffoldWithTitle(
        "",
        true,
        null,
        onBackPressed = { onBackPressed() }
    ) {
        // The scroll area is weighted to take the leftover height, so SpaceBetween leaves
        // VersionNumber at the bottom of the screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) lets this column fill the height VersionNumber does not use, and the
            // scroll state lets content that is too tall scroll inside that area.
            OCScrollableColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(color = OCTheme.colors.background, shape = RectangleShape)
                    .padding(OCTheme.dimens.spacingLarge)
                    // exposes the test tags as resource ids for UI tests
                    .semantics { testTagsAsResourceId = true },
                scrollState = rememberScrollState(),
                content = {
                    OCTitle(
                        text = helpSupportConfig.helpTitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("HelpPageTitle"),
                        fontWeight = FontWeight.Bold,
                        style = OCTheme.typography.headline.copy(fontWeight = FontWeight.Bold)
                    )
                    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingLarge))

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        // The sections always appear in the order phone, email, website, and each
                        // is drawn only when its flag in the UI state is true.
                        if (helpSupportUIState.shouldShowSupportPhoneNumber)
                            SupportPhoneNumber(helpSupportConfig, trackAction, externalLinkNavigator)

                        // These spacers sit outside the if statements, so all three gaps remain
                        // even when their sections are hidden.
                        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingLarge))
                        if (helpSupportUIState.shouldShowSupportEmailText)
                            SupportEmailText(helpSupportConfig, trackAction, externalLinkNavigator)
                        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingLarge))
                        if (helpSupportUIState.shouldShowSupportWebsite)
                            SupportWebsite(helpSupportConfig, trackAction, externalLinkNavigator, helpSupportUIState)

                        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingLarge))
                    }
                    OCDivider(
                        modifier = Modifier.fillMaxWidth(),
                        type = DividerType.Horizontal,
                        attributes = DividerAttributes(
                            height = OCTheme.dimens.spacingXSmall,
                            width = OCTheme.dimens.horizontalDividerWidth,
                            padding = OCTheme.dimens.dividerStartIndent,
                            color = Color.LightGray
                        )
                    )
                    FooterText(helpSupportConfig, trackAction, externalLinkNavigator, helpSupportUIState)
                }
            )
            // Placed outside the scroll column, the version line cannot scroll out of view.
            VersionNumber()
        }
    }
}

/**
 * Entry point for navigation. By default it gets the view model from Hilt, but a caller may pass
 * its own model instead.
 */
@Composable
fun HelpAndSupportScreenRoute(
    onBackPressed: () -> Unit,
    model: HelpSupportViewModel = hiltViewModel()
) {
    // Collecting the flow as state recomposes the screen each time the view model emits a new
    // HelpSupportUIState.
    val uiState by model.uiState.collectAsState()

    // Inside with(model), ::trackHelpAndSupportButtonActions is a reference bound to this model
    // instance, and it must match the (String, String, String?) -> Unit shape of trackAction;
    // helpPluginText is read as a plain property.
    with(model) {
        HelpAndSupportScreen(
            onBackPressed = onBackPressed,
            helpSupportConfig = helpPluginText,
            trackAction = ::trackHelpAndSupportButtonActions,
            helpSupportUIState = uiState
        )
    }
}

/**
 * Shows the feedback prompt text followed by a full-width primary button that opens the feedback
 * link in the external navigator.
 */
@Composable
fun FooterText(
    config: HelpSupportConfig,
    trackAction: (String, String, String?) -> Unit,
    externalLinkNavigator: ExternalLinkNavigator,
    helpSupportUIState: HelpSupportUIState
) {
    OCText(
        text = config.feedbackText,
        modifier = Modifier
            .padding(top = OCTheme.dimens.spacingMedium, bottom = OCTheme.dimens.spacingMedium)
            .testTag("HelpPageFeedBack1"),
        color = OCTheme.colors.textPrimary,
        textAlign = TextAlign.Left,
        style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacing)
    )


    // The tap is tracked with config.feedbackButtonLink, but the URL actually opened is
    // helpSupportUIState.feedBackLink, so the two values come from different sources and can
    // differ.
    OCButton(
        onClick = {
            trackAction(
                "ScalableNavigation_HelpAndSupport_Feedback_Action",

                config.feedbackButtonTitle,
                config.feedbackButtonLink
            )
            externalLinkNavigator.openUrl(
                helpSupportUIState.feedBackLink
            )
        },
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .testTag("HelpPageFeedBack2"),
        type = Primary,
        text = config.feedbackButtonTitle,
        iconRes = R.drawable.ic_open_new,
        iconAlignment = Leading,
        enabled = true
    )
}

/**
 * Email section: an icon box on the left and, to its right, a column with a description and an
 * underlined text button. It is shown only when the screen's email flag is true.
 */
@Composable
fun SupportEmailText(
    config: HelpSupportConfig,
    trackAction: (String, String, String?) -> Unit,
    externalLinkNavigator: ExternalLinkNavigator
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(
            OCTheme.dimens.spacingSmall,
            Alignment.Start
        ),
        verticalAlignment = Alignment.Top
    ) {
        // Box children draw in declaration order, so the accent shape is drawn first and the email
        // icon is centred on top of it.
        Box(modifier = Modifier
            .padding(OCTheme.dimens.spacingXSmall)
            .width(OCTheme.dimens.iconContainerSize)
            .height(OCTheme.dimens.iconContainerSize)) {
            Image(
                painter = painterResource(id = R.drawable.ic_accent_shape),
                contentDescription = null
            )
            Image(
                painter = painterResource(id = R.drawable.ic_email),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                contentScale = ContentScale.Inside
            )
        }
        // The description text and the button are stacked and left-aligned, so the button sits
        // directly under the text.
        Column(horizontalAlignment = Alignment.Start) {
            OCText(
                text = config.emailText,
                modifier = Modifier.testTag("HelpPageEmail1"),
                color = OCTheme.colors.textPrimary,
                textAlign = TextAlign.Left,
                style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacing)
            )

            // The tap is tracked with a null link, and then emailButtonTitle is passed as the
            // recipient address. The label the user sees is therefore the address the email is
            // sent to.
            OCTextButton(
                onClick = {
                    trackAction(
                        "ScalableNavigation_HelpAndSupport_Email_Action",
                        config.emailButtonTitle,
                        null
                    )
                    externalLinkNavigator.sendEmail(
                        email = config.emailButtonTitle
                    )
                },
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .testTag("HelpPageEmail2"),
                title = config.emailButtonTitle,
                underlined = true,
                trailingIcon = R.drawable.ic_open_new
            )
        }
    }
}

/**
 * Phone section with the same layout as the email section. It differs in using the compact icon
 * container size and in having no trailing icon on its button.
 */
@Composable
fun SupportPhoneNumber(
    config: HelpSupportConfig,
    trackAction: (String, String, String?) -> Unit,
    externalLinkNavigator: ExternalLinkNavigator
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(
            OCTheme.dimens.spacingSmall,
            Alignment.Start
        ),
        verticalAlignment = Alignment.Top
    ) {

        // The accent shape is drawn first and the call icon is centred over it inside the compact
        // container.
        Box(
            modifier = Modifier
                .padding(OCTheme.dimens.spacingXSmall)
                .width(OCTheme.dimens.iconContainerSizeCompact)
                .height(OCTheme.dimens.iconContainerSizeCompact)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_accent_shape),
                contentDescription = null
            )
            Image(
                painter = painterResource(id = R.drawable.ic_call),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                contentScale = ContentScale.Inside
            )
        }
        Column(horizontalAlignment = Alignment.Start) {
            OCText(
                text = config.phoneNumberText,
                modifier = Modifier.testTag("HelpPagePhone1"),
                color = OCTheme.colors.textPrimary,
                textAlign = TextAlign.Left,
                style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacing)
            )
            // phoneNumberButtonTitle is both the label and the number passed to dialNumber, so
            // changing the label text changes the number that gets dialed. The link argument sent
            // to tracking is null.
            OCTextButton(
                onClick = {
                    trackAction(
                        "ScalableNavigation_HelpAndSupport_Call_Action",
                        config.phoneNumberButtonTitle,
                        null
                    )
                    externalLinkNavigator.dialNumber(number = config.phoneNumberButtonTitle)
                },
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .testTag("HelpPagePhone2"),
                title = config.phoneNumberButtonTitle,
                underlined = true
            )
        }

    }
}

/**
 * Website section laid out like the email section. Its link target comes from the UI state, not
 * from the config.
 */
@Composable
fun SupportWebsite(
    config: HelpSupportConfig,
    trackAction: (String, String, String?) -> Unit,
    externalLinkNavigator: ExternalLinkNavigator,
    helpSupportUIState: HelpSupportUIState
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            OCTheme.dimens.spacingSmall,
            Alignment.Start
        ),
        verticalAlignment = Alignment.Top
    ) {

        // The same two-layer icon as the other sections, with a help outline drawn over the accent
        // shape.
        Box(
            modifier = Modifier
                .padding(OCTheme.dimens.spacingXSmall)
                .width(OCTheme.dimens.iconContainerSize)
                .height(OCTheme.dimens.iconContainerSize)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_accent_shape),
                contentDescription = null
            )
            Image(
                painter = painterResource(id = R.drawable.ic_help_outline),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                contentScale = ContentScale.Inside
            )
        }
        Column(horizontalAlignment = Alignment.Start) {
            OCText(
                text = config.websiteText,
                modifier = Modifier.testTag("HelpPageWebsite1"),
                color = OCTheme.colors.textPrimary,
                textAlign = TextAlign.Left,
                style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacing)
            )
            // The tap is tracked with config.websiteButtonLink, while
            // helpSupportUIState.websiteLink is the URL actually opened, mirroring the split in
            // the feedback button.
            OCTextButton(
                onClick = {
                    trackAction(
                        "ScalableNavigation_HelpAndSupport_FAQ_Action",
                        config.websiteButtonTitle,
                        config.websiteButtonLink
                    )
                    externalLinkNavigator.openUrl(
                        helpSupportUIState.websiteLink
                    )
                },
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .testTag("HelpPageWebsite2"),
                title = config.websiteButtonTitle,
                underlined = true,
                trailingIcon = R.drawable.ic_open_new
            )
        }
    }
}

/**
 * Centred caption that joins the app's version name with the Android release string. For example,
 * version name 2.3.0 on Android 14 produces "Version 2.3.0 - Android 14".
 */
@Composable
fun VersionNumber() {
    // The Android context is read from the composition because getAppVersionName is an extension
    // on Context.
    val currentContext = LocalAndroidContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(bottom = OCTheme.dimens.spacingXLarge),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Build.VERSION.RELEASE is the platform's user-visible release string, and it is placed
        // into the text unchanged.
        OCText(
            text =
            "Version ${currentContext.getAppVersionName()} - Android ${Build.VERSION.RELEASE}",
            modifier = Modifier
                .padding(top = OCTheme.dimens.spacingMedium)
                .fillMaxWidth(1.0f)
                .testTag("HelpPageVersion"),
            color = OCTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = OCTheme.typography.caption.copy(letterSpacing = OCTheme.dimens.letterSpacing),
        )
    }
}

/**
 * Design-time preview that uses the preview config, a tracking lambda that does nothing, and a
 * default-constructed UI state. Which sections appear therefore depends on the default values of
 * the flags in HelpSupportUIState.
 */
@Preview
@Composable
fun PreviewHomeScreenEmptyState() {

    HelpAndSupportScreen(
        onBackPressed = {},
        helpSupportConfig = HelpAndSupportPreviewParameterData.previewConfig,
        trackAction = { _, _, _ -> },
        helpSupportUIState = HelpSupportUIState()
    )

}
