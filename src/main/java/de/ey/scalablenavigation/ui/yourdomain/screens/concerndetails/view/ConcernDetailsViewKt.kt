/*
 * Renders a scrollable details screen for one potential illness, built from a plugin config of
 * texts and a response state passed in from outside. ConcernDetailsView stacks a header from
 * DetailHeaderView, then either an inline error or two accordion sections, then a more-info
 * button, then info cards picked by the illness type. The accordion sections are built by
 * createAccordionItems and drawn through DetailAccordionListView and AccordionView. The type
 * string is matched in lower case, so "SelfCare" and "selfcare" choose the same branch. User
 * actions leave this code only through the trackAction, navigateToRoute, URL-formatting and
 * external-link callbacks.
 */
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
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordion
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle
import de.ey.opencontract.uicomponents.accordion.OCContentType
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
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
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.common.InfoCardListContainerView
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.common.TipsAndInspirationView
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.widgets.ProbabilityIndicator
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsResponseState
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.PotentialIllnessModel

/**
 * Screen entry point. The opt-in is needed for the experimental testTagsAsResourceId semantics
 * property set on the scroll column. Every response state still shows the header and the more-info
 * button. Only the middle section depends on the response state, and the lower card section
 * depends on potentialIllnessModel.type.
 */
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

    // Plain local, not remembered: each recomposition starts from a default model. Only the
    // Success branch below replaces it. The type branches further down read its articles, so the
    // response-state when must run before them. In any other state they see the
    // default-constructed model's articles.
    var concernsData = ConcernDetailsDataModel()
    // Sends the system back gesture to the caller's onBackPressed instead of the default back
    // behaviour.
    BackHandler {
        onBackPressed()
    }

    OCScrollableColumn(
        modifier = Modifier.semantics { testTagsAsResourceId = false },
        scrollState = rememberScrollState()
    ) {


        // Drawn before the state switch, so title, probability and treatment text appear even
        // while data is empty or in another state.
        DetailHeaderView(concernDetailsConfig, potentialIllnessModel)

        // EmptyState shows the first section header plus an inline error, and Success shows both
        // accordion sections. Any other state renders nothing here.
        when (concernsDetailsResponseState) {
            is ConcernDetailsResponseState.EmptyState -> {
                // Reuses the first accordion header so the empty layout keeps the same heading as
                // the Success layout.
                val title: String = concernDetailsConfig.accordionDetails.symptomcheckDetailsHeader1
                ocTextFromString(
                    text = title,
                    modifier = Modifier
                        .padding(OCTheme.dimens.contentPadding)
                        .testTag("MeineAnliegenAccordionHeader"),
                    color = OCTheme.colors.accordionHeaderText,
                    style = OCTheme.typography.header,
                )
                val errorTitle = concernDetailsConfig.meineAnliegenDetailsInfoCardErrorTitle
                val description = concernDetailsConfig.meineAnliegenDetailsInfoCardErrorText
                // Error title and text come from the info-card error keys of the config, paired
                // with the error_icon_no_internet drawable.
                val ocErrorConfig = OCErrorStateConfigs.OCErrorConfig(
                    title = errorTitle,
                    description = description,
                    illustrationIcon = R.drawable.error_icon_no_internet
                )
                OCErrorView(
                    modifier = Modifier
                        .testTag("SelfCareHomeRemedyErrorTitle")
                        .padding(
                            start = OCTheme.dimens.sectionSpacing,
                            end = OCTheme.dimens.itemSpacing
                        ),
                    errorStateConfig = ocErrorConfig,
                    errorStyle = resolveErrorStyle(
                        OCErrorStateStyleType.InLine
                    ),
                )

            }

            is ConcernDetailsResponseState.Success -> {
                // Captured here so the type-based sections below can read articles from the loaded
                // details.
                concernsData = concernsDetailsResponseState.concernDetails
                val title = concernDetailsConfig.accordionDetails.symptomcheckDetailsHeader1
                // true selects the explanation, symptoms and treatment items; the second call with
                // false selects complications and warning signs.
                DetailAccordionListView(
                    title,
                    createAccordionItems(
                        true,
                        concernDetailsConfig,
                        concernsDetailsResponseState.concernDetails
                    ),
                    trackAction
                )
                DetailAccordionListView(
                    concernDetailsConfig.accordionDetails.symptomcheckDetailsHeader2,
                    createAccordionItems(
                        false,
                        concernDetailsConfig,
                        concernsDetailsResponseState.concernDetails
                    ), trackAction
                )
            }

            else -> {}
        }

        // Fetched from the theme integrations during composition. It is used only by the covid
        // referral links' click handlers.
        val navigator = OCTheme.integrations.getExternalLinkNavigator()
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            val buttonText = concernDetailsConfig.meineAnliegenDetailsMoreInfoButtonText
            // On click it first reports the tracking event with the button text as label, then
            // navigates to the fixed more-info route.
            OCTextButton(
                onClick = {
                    trackAction(
                        "ScalableNavigation_YourDomain_History_SymptomcheckCheckResultDetail_InformationButton_Action",
                        concernDetailsConfig.meineAnliegenDetailsMoreInfoButtonText,
                        "Button/Link"
                    )
                    navigateToRoute("scalablenavigation/meineanliegen/symptom_check_more_info")
                },
                modifier = Modifier
                    .padding(vertical = OCTheme.dimens.contentPadding)
                    .testTag("MeineAnliegenDetailsMoreInfoButtonText"),
                title = buttonText,
                trailingIcon = R.drawable.ic_bubble_arrow_red
            )
        }

        // Chooses the info cards by the lower-cased type. For example "Consult24" becomes
        // "consult24" and uses the 24 array. Unknown types render no cards.
        when (potentialIllnessModel.type.lowercase()) {
            "self", "selfcare" -> {
                // Only the self-care branch passes a hidden card array and a collapse button text,
                // so only here can extra cards be held back.
                InfoCardListContainerView(
                    concernDetailsConfig.meineAnliegenSelfCareActionsCategoryHeading,
                    concernDetailsConfig.meineAnliegenDetailsInfoCardArraySelf,
                    concernDetailsConfig.meineAnliegenDetailsInfoCardHiddenArraySelf,
                    concernDetailsConfig.meineAnliegenSelfCareWorseCaseCollapsableButton,
                    navigateToRoute = navigateToRoute,
                    trackAction = trackAction
                )
                // Tips are shown only when the loaded model has articles; the trailing true is
                // passed only from the self-care branch.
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
                // consult and consult24 share the heading and differ only in the card array.
                InfoCardListContainerView(
                    concernDetailsConfig.meineAnliegenConsultationMedicalAdviceCategoryHeading,
                    concernDetailsConfig.meineAnliegenDetailsInfoCardArrayConsulting,
                    navigateToRoute = navigateToRoute,
                    trackAction = trackAction
                )

            }

            "consult24", "consultation24" -> {
                InfoCardListContainerView(
                    concernDetailsConfig.meineAnliegenConsultationMedicalAdviceCategoryHeading,
                    concernDetailsConfig.meineAnliegenDetailsInfoCardArrayConsulting24,
                    navigateToRoute = navigateToRoute,
                    trackAction = trackAction
                )
            }

            "covid" -> {
                InfoCardListContainerView(
                    concernDetailsConfig.meineAnliegenConsultationMedicalAdviceCategoryHeading,
                    concernDetailsConfig.meineAnliegenDetailsInfoCardArrayCovid,
                    navigateToRoute = navigateToRoute,
                    trackAction = trackAction
                )
                // Same article check as self care, but the flag argument is left at its default.
                if (concernsData.articles.isNotEmpty()) {
                    TipsAndInspirationView(
                        concernDetailsConfig,
                        concernsData,
                        navigateToRoute
                    )
                }

                // Covid-only block listing external further-information links on the info
                // background, spaced by contentPadding.
                Column(
                    modifier = Modifier
                        .background(color = OCTheme.colors.infoBackground, shape = RectangleShape)
                        .fillMaxSize()
                        .padding(
                            horizontal = OCTheme.dimens.contentPadding,
                            vertical = OCTheme.dimens.itemSpacing
                        ),
                    verticalArrangement = Arrangement.spacedBy(
                        OCTheme.dimens.contentPadding,
                        Alignment.CenterVertically
                    ),
                    horizontalAlignment = Alignment.Start,
                ) {
                    val text = concernDetailsConfig.meineAnliegenCovidFurtherInfoCategoryHeading
                    ocTextFromString(
                        text = text,
                        modifier = Modifier.testTag("MeineAnliegenCovidFurtherInfoCategoryHeading"),
                        color = OCTheme.colors.infoHeadingText,
                        style = OCTheme.typography.header,
                    )
                    val referralLinks = concernDetailsConfig.meineAnliegenCovidFurtherInfoCategoryItem
                    // One text button per configured link; an empty list leaves only the heading.
                    referralLinks.forEach { referralLink ->
                        OCTextButton(
                            onClick = {
                                trackAction(
                                    "ScalableNavigation_YourDomain_MeineAnliegenCovidPage_Link_Action",
                                    referralLink.getTitle(),
                                    "Button/Link"
                                )
                                val link = getFormattedUrlForNavigation(referralLink.getDeeplink())
                                navigator.openUrl(link)
                            },
                            modifier = Modifier.testTag("MeineAnliegenCovidFurtherInfoCategoryItem"),
                            title = referralLink.getTitle(),
                            trailingIcon = R.drawable.ic_external_red,
                            colors = OCTextButtonConfig.OCTextButtonColors(
                                contentColor = OCTheme.colors.linkIcon
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }

}

/**
 * Adapts a list of AccordionItem into the accordion component by wrapping it in an anonymous
 * OCAccordionStyle built during composition.
 */
@Composable
fun AccordionView(
    accordionListData: List<AccordionItem>,
    trackAction: (String, String, String) -> Unit
) {
    val style = object : OCAccordionStyle {
        // map keeps list order, so detail index i matches accordionListData[i]; the toggle
        // tracking below depends on that. Each item is enabled, and its body is a lambda that
        // renders the description text.
        val accordionDetails: List<OCAccordionDetails> =
            accordionListData.map { item ->
                OCAccordionDetails(
                    accordionState = OCAccordionState.Enabled,
                    title = item.title,
                    content = OCContentType.ContainerView(
                        containerView = {
                            ocTextFromString(
                                text = item.description,
                                modifier = Modifier
                                    .padding(
                                        top = OCTheme.dimens.itemSpacing,
                                        bottom = OCTheme.dimens.itemSpacing
                                    )
                                    .testTag("MeineAnliegenAccordionDescription"),
                                color = OCTheme.colors.accordionContentText,
                                style = OCTheme.typography.body,
                            )
                        }
                    )
                )
            }

        // Exposes the precomputed list through the style interface; the getter returns the same
        // list on every read.
        override val details: List<OCAccordionDetails>
            get() = accordionDetails
    }

    OCAccordion(
        modifier = Modifier
            .padding(start = OCTheme.dimens.accordionPadding)
            .testTag("MeineAnliegenAccordionId"),
        style = style,
        onClickTextButton = {},
        onAccordionToggle = { _, index ->
            trackAction(
                "ScalableNavigation_YourDomain_History_SymptomcheckCheckResultDetail_Accordion_Action",
                accordionListData[index].title,
                "Akkordeon"
            )

        }
    )

}


/**
 * Puts a section header above one accordion, with horizontal content padding and no vertical
 * padding on the column.
 */
@Composable
fun DetailAccordionListView(
    accordionHeader: String,
    accordionListData: List<AccordionItem>,
    trackAction: (String, String, String) -> Unit
) {
    Column(
        modifier = Modifier.padding(
            horizontal = OCTheme.dimens.contentPadding,
            vertical = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ocTextFromString(
            text = accordionHeader,
            modifier = Modifier
                .padding(
                    top = OCTheme.dimens.contentPadding,
                    bottom = OCTheme.dimens.itemSpacing
                )
                .testTag("MeineAnliegenAccordionHeader"),
            color = OCTheme.colors.accordionHeaderText,
            style = OCTheme.typography.header
        )
        AccordionView(accordionListData, trackAction)
    }
}

/**
 * Header block: illness title, probability indicator, probability sentence, recommended treatment
 * text and a divider. All values come from the model and config; nothing depends on the response
 * state.
 */
@Composable
private fun DetailHeaderView(
    config: ConcernDetailsPluginConfig,
    potentialIllnessModel: PotentialIllnessModel
) {
    Column(
        modifier = Modifier.padding(
            horizontal = OCTheme.dimens.contentPadding,
            vertical = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OCTitle(
            text = potentialIllnessModel.title,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.contentPadding)
                .testTag("MeineAnliegenSymptomCheckDetailsTitle"),
            style = OCTheme.typography.title
        )

        // First number in the probability text, 0 if there is none
        val number: Int =
            Regex("\\d+").find(potentialIllnessModel.description)?.value?.toInt() ?: 0

        // The indicator gets that number directly as its argument.
        ProbabilityIndicator(number)

        // The config template is localized with the number as a string argument, so the sentence
        // shows the same value the indicator gets.
        val percentage = config.meineAnliegenDetailsDescriptionText.localizeText(number.toString())
        ocTextFromString(
            text = percentage,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.contentPadding)
                .testTag("MeineAnliegenSymptomCheckDetailsDescriptionOne"),
            color = OCTheme.colors.descriptionText,
            style = OCTheme.typography.body
        )
        // This mapping differs from the card switch: "consult", "covid" and any unknown type all
        // fall into the consultation text.
        val text = when (potentialIllnessModel.type.lowercase()) {
            "self", "selfcare" -> config.meineAnliegenDetailsRecommendedTreatmentTextSelf
            "consult24", "consultation24" -> config.meineAnliegenDetailsRecommendedTreatmentTextConsultation24
            else -> config.meineAnliegenDetailsRecommendedTreatmentTextConsultation
        }
        ocTextFromString(
            text = text,
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.contentPadding)
                .testTag("MeineAnliegenSymptomCheckDetailsDescriptionTwo"),
            color = OCTheme.colors.descriptionText,
            style = OCTheme.typography.bodySecondary
        )
        // Full-width divider separating the header from the accordion or error section below.
        OCDivider(
            type = DividerType.Horizontal,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = OCTheme.dimens.sectionSpacing)
        )

    }
}

/**
 * The flag picks between two fixed item sets. true gives three items: explanation with
 * pathophysiology, symptoms with symptoms, and treatment with treatment. false gives two:
 * complications with risk, and warnings with warning signs. Titles come from the config and bodies
 * from the details model, in that order.
 */
fun createAccordionItems(
    usedServiceOptionConsultation: Boolean,
    concernDetailsConfig: ConcernDetailsPluginConfig,
    concernsResultData: ConcernDetailsDataModel
): List<AccordionItem> {
    return if (usedServiceOptionConsultation) {
        listOf(
            AccordionItem(
                concernDetailsConfig.accordionDetails.meineAnliegenDetailsExplanation,
                concernsResultData.pathophysiology
            ),
            AccordionItem(
                concernDetailsConfig.accordionDetails.meineAnliegenDetailsSymptoms,
                concernsResultData.symptoms
            ),
            AccordionItem(
                concernDetailsConfig.accordionDetails.meineAnliegenDetailsTreatment, concernsResultData.treatment
            )
        )
    } else {
        listOf(
            AccordionItem(
                concernDetailsConfig.accordionDetails.meineAnliegenDetailsComplications,
                concernsResultData.risk
            ),
            AccordionItem(
                concernDetailsConfig.accordionDetails.meineAnliegenDetailsWarning,
                concernsResultData.warningSigns
            )
        )
    }
}
