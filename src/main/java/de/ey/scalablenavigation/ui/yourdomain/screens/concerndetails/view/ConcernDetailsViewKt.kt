package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.replacePlaceholder
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordion
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle
import de.ey.opencontract.uicomponents.accordion.OCContentType
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.ErrorView
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textbutton.OCTextButtonConfig
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.AccordionItem
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsDataModel
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsPluginConfig
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.common.infoCardListView
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.common.TipsAndInspirationView
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.widgets.ProbabilityIndicator
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsResponseState
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.PotentialIllnessModel

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConcernDetailsView(
    onBackPressed: () -> Unit,
    navigateToRoute: (String) -> Unit,
    concernDetailsConfig: ConcernDetailsPluginConfig,
    concernsDetailsResponseState: ConcernDetailsResponseState,
    potentialIllnessModel: PotentialIllnessModel,
    trackAction: (String, String, String) -> Unit,
    getFormattedUrlForNavigation: (String) -> String
) {

    // Only the Success branch replaces this value. In every other state, the articles checks in
    // the type sections below read a default-constructed model. It is a plain local, so each
    // recomposition starts again from the default.
    var concernsData = ConcernDetailsDataModel()
    // The system back gesture is routed to the caller's callback instead of the default back
    // behaviour.
    BackHandler {
        onBackPressed()
    }

    // Test tags inside this column are not exposed as resource IDs.
    OCScrollableColumn(
        modifier = Modifier.semantics { testTagsAsResourceId = false },
        scrollState = rememberScrollState()
    ) {


        DetailHeaderView(concernDetailsConfig, potentialIllnessModel)

        // Only the accordion area depends on the response state. States other than EmptyState and
        // Success render nothing here, and the header and sections below still show.
        when (concernsDetailsResponseState) {
            is ConcernDetailsResponseState.EmptyState -> {
                // The empty state keeps the first section heading, with the same test tag as the
                // accordion header. The inline error then takes the place of the accordion items
                // under it.
                val title: String = concernDetailsConfig.accordionDetails.firstSectionHeader()
                ocTextFromString(
                    text = title,
                    modifier = Modifier
                        .padding(OCTheme.dimens.contentPadding.dp)
                        .testTag("MeineAnliegenAccordionHeader"),
                    color = OCTheme.colors.accordionHeaderText(),
                    textStyle = OCTheme.typography.header,
                )
                val errorTitle = concernDetailsConfig.errorTitle()
                val description = concernDetailsConfig.errorDescription()
                val ocErrorConfig = OCErrorStateConfigs.OCErrorConfig(
                    title = errorTitle,
                    description = description,
                    errorImage = R.drawable.error_icon_no_internet
                )
                ErrorView(
                    modifier = Modifier
                        .testTag("SelfCareHomeRemedyErrorTitle")
                        .padding(
                            start = OCTheme.dimens.sectionSpacing.dp,
                            end = OCTheme.dimens.itemSpacing.dp
                        ),
                    config = ocErrorConfig,
                    errorStyle = resolveErrorStyle(
                        OCErrorStateStyleType.InLine
                    ),
                )

            }

            is ConcernDetailsResponseState.Success -> {
                // This has to run before the type sections below, because they read articles from
                // concernsData in the same composition pass.
                concernsData = concernsDetailsResponseState.concernDetails
                val title = concernDetailsConfig.accordionDetails.firstSectionHeader()
                // With true, this section gets items one to three.
                DetailAccordionListView(
                    title,
                    createAccordionItems(
                        true,
                        concernDetailsConfig,
                        concernsDetailsResponseState.concernDetails
                    ),
                    trackAction
                )
                // With false, this section gets items four and five.
                DetailAccordionListView(
                    concernDetailsConfig.accordionDetails.secondSectionHeader(),
                    createAccordionItems(
                        false,
                        concernDetailsConfig,
                        concernsDetailsResponseState.concernDetails
                    ), trackAction
                )
            }

            else -> {}
        }

        // The navigator is read once per composition and used only by the covid referral links.
        val navigator = OCTheme.integrations.getExternalLinkNavigator()
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.f
        ) {
            val buttonText = concernDetailsConfig.moreInfoButtonText()
            OCTextButton(
                onClick = {
                    trackAction(
                        "ScalableNavigation_YourDomain_History_SymptomcheckCheckResultDetail_InformationButton_Action",
                        concernDetailsConfig.moreInfoButtonText(),
                        "Button/Link"
                    )
                    navigateToRoute("scalablenavigation/meineanliegen/symptom_check_more_info")
                },
                modifier = Modifier
                    .padding(vertical = OCTheme.dimens.contentPadding.dp)
                    .testTag("MeineAnliegenDetailsMoreInfoButtonText"),
                text = buttonText,
                icon = R.drawable.ic_bubble_arrow_red
            )
        }

        // The type is matched case-insensitively, and each section accepts a short and a long
        // alias. An unrecognised type adds no info cards, while the header and the more-info
        // button still show.
        when (potentialIllnessModel.type.lowercase()) {
            "self", "selfcare" -> {
                infoCardListView(
                    concernDetailsConfig.selfCareInfoCardsTitle(),
                    concernDetailsConfig.selfCareInfoCards(),
                    concernDetailsConfig.selfCareAdditionalInfoCards(),
                    concernDetailsConfig.selfCareAdditionalInfoCardsTitle(),
                    navigateToRoute = navigateToRoute,
                    trackAction = trackAction
                )
                // Tips are shown only when articles exist, so the empty and non-success states
                // skip them. Self care passes true here, while covid passes nothing.
                if (concernsData.articles.isNotEmpty()) {
                    TipsAndInspirationView(
                        concernDetailsConfig,
                        concernsData,
                        navigateToRoute,
                        true
                    )
                }
            }

            "consult", "consultation" -> {
                infoCardListView(
                    concernDetailsConfig.infoCardsTitle(),
                    concernDetailsConfig.consultationInfoCards(),
                    navigateToRoute = navigateToRoute,
                    trackAction = trackAction
                )

            }

            "consult24", "consultation24" -> {
                infoCardListView(
                    concernDetailsConfig.infoCardsTitle(),
                    concernDetailsConfig.consultation24InfoCards(),
                    navigateToRoute = navigateToRoute,
                    trackAction = trackAction
                )
            }

            "covid" -> {
                infoCardListView(
                    concernDetailsConfig.infoCardsTitle(),
                    concernDetailsConfig.covidInfoCards(),
                    navigateToRoute = navigateToRoute,
                    trackAction = trackAction
                )
                // As in self care, tips appear only when the success response carried articles.
                if (concernsData.articles.isNotEmpty()) {
                    TipsAndInspirationView(
                        concernDetailsConfig,
                        concernsData,
                        navigateToRoute
                    )
                }

                Column(
                    modifier = Modifier
                        .background(color = OCTheme.colors.infoBackground(), shape = RectangleShape)
                        .fillMaxSize()
                        .padding(
                            horizontal = OCTheme.dimens.contentPadding.dp,
                            vertical = OCTheme.dimens.itemSpacing.dp
                        ),
                    verticalArrangement = Arrangement.spacedBy(
                        OCTheme.dimens.contentPadding.dp,
                        Alignment.k
                    ),
                    horizontalAlignment = Alignment.n,
                ) {
                    val text = concernDetailsConfig.covidFurtherInfoHeading()
                    ocTextFromString(
                        text = text,
                        modifier = Modifier.testTag("MeineAnliegenCovidFurtherInfoCategoryHeading"),
                        color = OCTheme.colors.infoHeadingText(),
                        textStyle = OCTheme.typography.header,
                    )
                    val referralLinks = concernDetailsConfig.referralLinks()
                    // There is one external link button per configured referral link. An empty
                    // list leaves only the heading.
                    referralLinks.forEach { referralLink ->
                        OCTextButton(
                            onClick = {
                                trackAction(
                                    "ScalableNavigation_YourDomain_MeineAnliegenCovidPage_Link_Action",
                                    referralLink.title(),
                                    "Button/Link"
                                )
                                val link = getFormattedUrlForNavigation(referralLink.url())
                                navigator.openUrl(link)
                            },
                            modifier = Modifier.testTag("MeineAnliegenCovidFurtherInfoCategoryItem"),
                            text = referralLink.title(),
                            isExternalLink = true,
                            icon = R.drawable.ic_external_red,
                            colors = OCTextButtonConfig.OCTextButtonColors(
                                arrowColor = OCTheme.colors.linkIcon()
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }

}

@Composable
fun AccordionView(
    accordionListData: List<AccordionItem>,
    trackAction: (String, String, String) -> Unit
) {
    // An accordion is built from this style, with every item enabled and the item's description as
    // its only content.
    val style = object : OCAccordionStyle {
        val accordionDetails: List<OCAccordionDetails> =
            accordionListData.map { item ->
                OCAccordionDetails(
                    state = OCAccordionState.Enabled,
                    header = item.title,
                    content = OCContentType.ContainerView(
                        content = {
                            ocTextFromString(
                                text = item.description,
                                modifier = Modifier
                                    .padding(
                                        top = OCTheme.dimens.itemSpacing.dp,
                                        bottom = OCTheme.dimens.itemSpacing.dp
                                    )
                                    .testTag("MeineAnliegenAccordionDescription"),
                                color = OCTheme.colors.accordionContentText(),
                                textStyle = OCTheme.typography.body,
                            )
                        }
                    )
                )
            }

        // This returns the list built once when the style object was created. A new object, and
        // with it a new list, is made on each recomposition of AccordionView.
        override val details: List<OCAccordionDetails>
            get() = accordionDetails
    }

    OCAccordion(
        modifier = Modifier
            .padding(start = OCTheme.dimens.accordionPadding.dp)
            .testTag("MeineAnliegenAccordionId"),
        accordionStyle = style,
        onClickHeader = {},
        onAccordionClicked = { _, index ->
            trackAction(
                "ScalableNavigation_YourDomain_History_SymptomcheckCheckResultDetail_Accordion_Action",
                accordionListData[index].title,
                "Akkordeon"
            )

        }
    )

}


@Composable
fun DetailAccordionListView(
    accordionHeader: String,
    accordionListData: List<AccordionItem>,
    trackAction: (String, String, String) -> Unit
) {
    Column(
        modifier = Modifier.padding(
            horizontal = OCTheme.dimens.contentPadding.dp,
            vertical = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.n
    ) {
        ocTextFromString(
            text = accordionHeader,
            modifier = Modifier
                .padding(
                    top = OCTheme.dimens.contentPadding.dp,
                    bottom = OCTheme.dimens.itemSpacing.dp
                )
                .testTag("MeineAnliegenAccordionHeader"),
            color = OCTheme.colors.accordionHeaderText(),
            textStyle = OCTheme.typography.header
        )
        // The header text and the accordion share this padded column, so both line up
        // horizontally.
        AccordionView(accordionListData, trackAction)
    }
}

@Composable
private fun DetailHeaderView(
    config: ConcernDetailsPluginConfig,
    potentialIllnessModel: PotentialIllnessModel
) {
    Column(
        modifier = Modifier.padding(
            horizontal = OCTheme.dimens.contentPadding.dp,
            vertical = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.n
    ) {
        OCTitle(
            text = potentialIllnessModel.title,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.contentPadding.dp)
                .testTag("MeineAnliegenSymptomCheckDetailsTitle"),
            textStyle = OCTheme.typography.title
        )

        // First number in the probability text, 0 if there is none
        val number: Int =
            Regex("\\d+").find(potentialIllnessModel.probability)?.value?.toInt() ?: 0

        // The indicator and the probability text use the same parsed number, so they always agree.
        ProbabilityIndicator(number)

        // The configured probability text gets the parsed number as its placeholder value, without
        // a percent sign added here.
        val percentage = config.probabilityText().replacePlaceholder(number.toString())
        ocTextFromString(
            text = percentage,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.contentPadding.dp)
                .testTag("MeineAnliegenSymptomCheckDetailsDescriptionOne"),
            color = OCTheme.colors.descriptionText(),
            textStyle = OCTheme.typography.body
        )
        // This uses the same matching as the body sections, but only self care and 24h
        // consultation have their own text. Consult, covid and unknown types get the default
        // description.
        val text = when (potentialIllnessModel.type.lowercase()) {
            "self", "selfcare" -> config.selfCareDescription()
            "consult24", "consultation24" -> config.consultation24Description()
            else -> config.defaultDescription()
        }
        ocTextFromString(
            text = text,
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.contentPadding.dp)
                .testTag("MeineAnliegenSymptomCheckDetailsDescriptionTwo"),
            color = OCTheme.colors.descriptionText(),
            textStyle = OCTheme.typography.bodySecondary
        )
        // This divider closes the header block before the state-dependent content.
        OCDivider(
            type = DividerType.Horizontal,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = OCTheme.dimens.sectionSpacing.dp)
        )

    }
}

/**
 * Each item pairs a configured title with the data text at the same position. True gives three
 * items and false gives two.
 */
fun createAccordionItems(
    usedServiceOptionConsultation: Boolean,
    concernDetailsConfig: ConcernDetailsPluginConfig,
    concernsResultData: ConcernDetailsDataModel
): List<AccordionItem> {
    return if (usedServiceOptionConsultation) {
        listOf(
            AccordionItem(
                concernDetailsConfig.accordionDetails.firstItemTitle(),
                concernsResultData.firstItemText
            ),
            AccordionItem(
                concernDetailsConfig.accordionDetails.secondItemTitle(),
                concernsResultData.secondItemText
            ),
            AccordionItem(
                concernDetailsConfig.accordionDetails.thirdItemTitle(), concernsResultData.thirdItemText
            )
        )
    } else {
        listOf(
            AccordionItem(
                concernDetailsConfig.accordionDetails.fourthItemTitle(),
                concernsResultData.fourthItemText
            ),
            AccordionItem(
                concernDetailsConfig.accordionDetails.fifthItemTitle(),
                concernsResultData.fifthItemText
            )
        )
    }
}
