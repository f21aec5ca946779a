/*
 * Renders the settings imprint page as a Jetpack Compose screen. A small route composable gets a
 * view model through Hilt. It reads a text config, a URL formatter and a type string from that
 * model and passes them to a stateless screen composable. That screen lays out a fixed sequence of
 * titled sections separated by horizontal dividers. Every visible string comes from the
 * ImprintConfig. The screen adds only layout, OCTheme styling and test tags built with idToName.
 * It branches only on the type string, an empty compliance officer value and empty link targets.
 * Besides the back callback, its one outward action is opening an external URL when a link in the
 * dispute text is tapped.
 */
package de.ey.scalablenavigation.ui.setting.screens.imprint.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.hilt.navigation.compose.hiltViewModel

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.ui.setting.ScalableNavSettingsAccessibilityId
import de.ey.scalablenavigation.ui.setting.idToName
import de.ey.scalablenavigation.ui.setting.screens.imprint.viewmodel.ImprintViewModel
import de.ey.scalablenavigation.ui.setting.screens.imprint.viewmodel.model.ImprintConfig

/**
 * Stateless body of the imprint page: it reads only its four parameters and OCTheme values.
 * Content lives in one vertically scrolling column, padded horizontally by the theme's
 * horizontalPadding and painted with windowBackground. Its scroll position is remembered across
 * recompositions. Setting testTagsAsResourceId on that column exposes every testTag below to UI
 * automation as a resource id, so renaming an ImprintPage accessibility id changes what UI tests
 * must look up. The ExperimentalComposeUiApi opt-in is needed for that semantics property.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ImprintScreen(
    onBackPressed: () -> Unit,
    config: ImprintConfig,
    formatExternalLink: (String) -> String,
    aokType: String,
) {
    // The external link navigator is taken from the theme's integrations on each composition and
    // captured by the dispute text's onLinkClick lambda further down. That lambda is the only
    // place in this screen that opens a URL. Changing the navigator provided through the theme
    // therefore changes where links go without editing this file.
    val navigator = OCTheme.integrations.getExternalLinkNavigator()

    // The scaffold gets an empty string, true and null as its positional arguments. The visible
    // page heading is drawn inside the content as an OCTitle instead. The back action wraps
    // onBackPressed in a new lambda, so the caller's callback runs each time the scaffold triggers
    // back.
    OCScaffoldWithTitle(
        "",
        true,
        null,
        onBackPressed = { onBackPressed() }
    ) { innerPadding ->
        OCScrollableColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(OCTheme.colors.windowBackground, shape = RectangleShape)
                .padding(
                    start = OCTheme.dimens.horizontalPadding,
                    end = OCTheme.dimens.horizontalPadding,
                )
                // expose the test tags as resource ids for UI tests
                .semantics { testTagsAsResourceId = true },
            scrollState = rememberScrollState()
        ) {
            // title
            OCTitle(
                config.imprintTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageTitle)),
                style = OCTheme.typography.title
            )
            // A Spacer with only top padding takes up largeSpacing of height, which separates the
            // page title from the section column. It sits outside the inner Column, so that
            // column's arrangement does not affect it.
            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.largeSpacing))
            // Inner column holding every section in a fixed order: subtitle, contact text,
            // disclaimer, then repeated blocks of heading, text and divider. Spacing follows one
            // pattern. A heading after a divider gets largeSpacing above and mediumSpacing below.
            // The last text of a block gets mediumSpacing below. A text followed by its paired
            // text, such as details then person, gets no bottom padding, so the pair reads as one
            // unit. Details use body2 with wide letter spacing, while persons and notes use body3
            // with narrow spacing. A new block that breaks this pattern makes the gaps between
            // sections uneven.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The subtitle and the two texts after it come before the first divider and have
                // no top padding, because the Spacer above already gives that gap. Each element's
                // testTag is idToName applied to a ScalableNavSettingsAccessibilityId entry. Tag
                // names do not follow the config field names: imprintContactText is tagged
                // ImprintPageText1 and imprintDisclamerText is tagged ImprintPageText12.
                OCTitle(
                    config.imprintSubTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = OCTheme.dimens.mediumSpacing,
                        )
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageHead1)),
                    style = OCTheme.typography.subtitle
                )
                // text 1
                OCText(
                    config.imprintContactText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = OCTheme.dimens.mediumSpacing,
                        )
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText1)),
                    color = OCTheme.colors.bodyTextColor,
                    style = OCTheme.typography.body1.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingWide
                    )
                )
                // text 12
                OCText(
                    config.imprintDisclamerText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = OCTheme.dimens.mediumSpacing)
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText12)),
                    color = OCTheme.colors.bodyTextColor,
                    style = OCTheme.typography.body3.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingNarrow
                    )
                )

                // divider 1
                OCDivider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    type = DividerType.Horizontal,
                    attributes = DividerAttributes(
                        height = OCTheme.dimens.dividerHeight, // set the height of the line
                        width = OCTheme.dimens.horizontalDividerWidth, // set the width of the line
                        padding = OCTheme.dimens.dividerPadding, // add padding to the line
                        color = OCTheme.colors.dividerColor
                    )
                )

                // head 2
                OCTitle(
                    config.imprintAuthorizedTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = OCTheme.dimens.largeSpacing,
                            bottom = OCTheme.dimens.mediumSpacing,
                        )
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageHead2)),
                    style = OCTheme.typography.heading
                )
                // text 2
                OCText(
                    config.imprintAuthorizedDetails1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText2)),
                    color = OCTheme.colors.bodyTextColor,
                    style = OCTheme.typography.body2.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingWide
                    )
                )
                // text 21
                OCText(
                    config.imprintAuthorizedPerson1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = OCTheme.dimens.mediumSpacing)
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText21)),
                    color = OCTheme.colors.bodyTextColor,
                    style = OCTheme.typography.body3.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingNarrow
                    )
                )
                // text 22
                OCText(
                    config.imprintAuthorizedDetails2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText22)),
                    color = OCTheme.colors.bodyTextColor,
                    style = OCTheme.typography.body2.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingWide
                    )
                )
                // text 23
                OCText(
                    config.imprintAuthorizedPerson2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = OCTheme.dimens.mediumSpacing)
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText23)),
                    color = OCTheme.colors.bodyTextColor,
                    style = OCTheme.typography.body3.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingNarrow
                    )
                )

                // divider 2
                OCDivider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    type = DividerType.Horizontal,
                    attributes = DividerAttributes(
                        height = OCTheme.dimens.dividerHeight, // set the height of the line
                        width = OCTheme.dimens.horizontalDividerWidth, // set the width of the line
                        padding = OCTheme.dimens.dividerPadding, // add padding to the line
                        color = OCTheme.colors.dividerColor
                    )
                )


                // head 3
                OCTitle(
                    config.imprintSupervisoryTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = OCTheme.dimens.largeSpacing,
                            bottom = OCTheme.dimens.mediumSpacing,
                        )
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageHead3)),
                    style = OCTheme.typography.heading
                )
                // text 3
                OCText(
                    config.imprintSupervisoryDetails,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = OCTheme.dimens.mediumSpacing)
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText3)),
                    color = OCTheme.colors.bodyTextColor,
                    style = OCTheme.typography.body1.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingWide
                    )
                )


                // divider 3
                OCDivider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    type = DividerType.Horizontal,
                    attributes = DividerAttributes(
                        height = OCTheme.dimens.dividerHeight, // set the height of the line
                        width = OCTheme.dimens.horizontalDividerWidth, // set the width of the line
                        padding = OCTheme.dimens.dividerPadding, // add padding to the line
                        color = OCTheme.colors.dividerColor
                    )
                )


                // head 4
                OCTitle(
                    config.imprintVATNumberTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = OCTheme.dimens.largeSpacing,
                            bottom = OCTheme.dimens.mediumSpacing,
                        )
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageHead4)),
                    style = OCTheme.typography.heading
                )
                // text 4
                OCText(
                    config.imprintVATNumberText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = OCTheme.dimens.mediumSpacing)
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText4)),
                    color = OCTheme.colors.bodyTextColor,
                    style = OCTheme.typography.body1.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingWide
                    )
                )


                // divider 4
                OCDivider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    type = DividerType.Horizontal,
                    attributes = DividerAttributes(
                        height = OCTheme.dimens.dividerHeight, // set the height of the line
                        width = OCTheme.dimens.horizontalDividerWidth, // set the width of the line
                        padding = OCTheme.dimens.dividerPadding, // add padding to the line
                        color = OCTheme.colors.dividerColor
                    )
                )

                // The IK block (heading, text and its own divider) is composed only when aokType
                // exactly equals the literal compared here. The comparison is case sensitive, so
                // any other value skips the block, and the VAT divider is then followed directly
                // by the compliance heading. The block repeats the VAT section's typography and
                // padding, so the spacing around headings is the same whichever branch is taken.
                if (aokType == "aokbw") {
                    // IK head
                    OCTitle(
                        config.imprintIKTitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = OCTheme.dimens.largeSpacing,
                                bottom = OCTheme.dimens.mediumSpacing,
                            )
                            .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageHead4)),
                        style = OCTheme.typography.heading
                    )
                    // IK text
                    OCText(
                        config.imprintIKText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = OCTheme.dimens.mediumSpacing)
                            .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText4)),
                        color = OCTheme.colors.bodyTextColor,
                        style = OCTheme.typography.body1.copy(
                            letterSpacing = OCTheme.dimens.letterSpacingWide
                        )
                    )


                    // IK divider
                    OCDivider(
                        modifier = Modifier
                            .fillMaxWidth(),
                        type = DividerType.Horizontal,
                        attributes = DividerAttributes(
                            height = OCTheme.dimens.dividerHeight, // set the height of the line
                            width = OCTheme.dimens.horizontalDividerWidth, // set the width of the line
                            padding = OCTheme.dimens.dividerPadding, // add padding to the line
                            color = OCTheme.colors.dividerColor
                        )
                    )

                }
                // head 5
                OCTitle(
                    config.imprintComplianceOfficerTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = OCTheme.dimens.largeSpacing,
                            bottom = OCTheme.dimens.mediumSpacing,
                        )
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageHead5)),
                    style = OCTheme.typography.heading
                )
                // Only the compliance officer's name is conditional. When
                // config.imprintComplianceOfficer is an empty string its text is not composed, but
                // the heading above and the details below still are. isNotEmpty checks length
                // only, so a value made of spaces still renders as a blank line. The name has no
                // bottom padding, so hiding it puts the details right under the heading's
                // mediumSpacing, and the layout stays even in both cases.
                if (config.imprintComplianceOfficer.isNotEmpty()) {

                    // text 5
                    OCText(
                        config.imprintComplianceOfficer,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText5)),
                        color = OCTheme.colors.bodyTextColor,
                        style = OCTheme.typography.body2.copy(
                            letterSpacing = OCTheme.dimens.letterSpacingWide
                        )
                    )
                }
                // text 51
                OCText(
                    config.imprintComplianceOfficerDetails,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = OCTheme.dimens.mediumSpacing)
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText51)),
                    color = OCTheme.colors.bodyTextColor,
                    style = OCTheme.typography.body3.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingNarrow
                    )
                )


                // divider 5
                OCDivider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    type = DividerType.Horizontal,
                    attributes = DividerAttributes(
                        height = OCTheme.dimens.dividerHeight, // set the height of the line
                        width = OCTheme.dimens.horizontalDividerWidth, // set the width of the line
                        padding = OCTheme.dimens.dividerPadding, // add padding to the line
                        color = OCTheme.colors.dividerColor
                    )
                )


                // head 6
                OCTitle(
                    config.imprintDataProtectionTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = OCTheme.dimens.largeSpacing,
                            bottom = OCTheme.dimens.mediumSpacing,
                        )
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageHead6)),
                    style = OCTheme.typography.heading
                )
                // text 6
                OCText(
                    config.imprintDataProtectionDetails,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText6)),
                    color = OCTheme.colors.bodyTextColor,
                    style = OCTheme.typography.body2.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingWide
                    )
                )
                // text 61
                OCText(
                    config.imprintDataProtectionPerson,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = OCTheme.dimens.mediumSpacing)
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText61)),
                    color = OCTheme.colors.bodyTextColor,
                    style = OCTheme.typography.body3.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingNarrow
                    )
                )

                // divider 6
                OCDivider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    type = DividerType.Horizontal,
                    attributes = DividerAttributes(
                        height = OCTheme.dimens.dividerHeight, // set the height of the line
                        width = OCTheme.dimens.horizontalDividerWidth, // set the width of the line
                        padding = OCTheme.dimens.dividerPadding, // add padding to the line
                        color = OCTheme.colors.dividerColor
                    )
                )


                // head 7
                OCTitle(
                    config.imprintDisputeSolutionTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = OCTheme.dimens.largeSpacing,
                            bottom = OCTheme.dimens.mediumSpacing,
                        )
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageHead7)),
                    style = OCTheme.typography.heading
                )
                // text 7
                OCText(
                    config.imprintDisputeSolutionText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = OCTheme.dimens.mediumSpacing)
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText7)),
                    color = OCTheme.colors.bodyTextColor,
                    linkColor = OCTheme.colors.linkTextColor,
                    style = OCTheme.typography.body1.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingWide
                    ),
                    onLinkClick = {
                        if (it.isNotEmpty()) {
                            // Tapped links in the dispute text arrive here with their target
                            // string, and an empty target is ignored so no navigation starts. A
                            // non-empty target first goes through formatExternalLink, which the
                            // route wires to the view model's getFormattedUrlForNavigation. Any
                            // change to how link targets are written in the config text must
                            // therefore be matched in that formatter. The formatted result, not
                            // the raw target, is what gets opened.
                            val url = formatExternalLink(it)
                            // openUrl is called on the navigator captured at the top of the
                            // screen. The call sits inside the click callback rather than in the
                            // composable body, so it runs only when OCText invokes onLinkClick,
                            // never just because the page recomposes.
                            navigator.openUrl(url)
                        }
                    },
                )

                // divider 7
                OCDivider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    type = DividerType.Horizontal,
                    attributes = DividerAttributes(
                        height = OCTheme.dimens.dividerHeight, // set the height of the line
                        width = OCTheme.dimens.horizontalDividerWidth, // set the width of the line
                        padding = OCTheme.dimens.dividerPadding, // add padding to the line
                        color = OCTheme.colors.dividerColor
                    )
                )

                // head 8
                OCTitle(
                    config.imprintVSBGInformationTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = OCTheme.dimens.largeSpacing,
                            bottom = OCTheme.dimens.mediumSpacing,
                        )
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageHead8)),
                    style = OCTheme.typography.heading
                )
                // text 8
                OCText(
                    config.imprintVSBGInformationText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = OCTheme.dimens.mediumSpacing)
                        .testTag(idToName(ScalableNavSettingsAccessibilityId.ImprintPageText8)),
                    color = OCTheme.colors.bodyTextColor,
                    style = OCTheme.typography.body1.copy(
                        letterSpacing = OCTheme.dimens.letterSpacingWide
                    )
                )
            }
        }
    }
}

/**
 * Navigation-facing entry for the imprint page. When the caller passes no model, hiltViewModel
 * supplies an ImprintViewModel scoped to the current ViewModelStoreOwner, such as the navigation
 * back stack entry. Recompositions within that owner therefore reuse the same instance, and tests
 * or previews can pass their own model instead. onBackPressed is passed through unchanged. The URL
 * formatter is a bound method reference on the model, so link formatting logic stays in the view
 * model and the screen only calls it.
 */
@Composable
internal fun ImprintScreenRoute(
    onBackPressed: () -> Unit,
    model: ImprintViewModel = hiltViewModel()
) {
    // All text comes from a single ImprintConfig snapshot taken from model.imprintPluginText
    // when this runs. aokType is asked from the repository on every composition of the route and
    // decides whether the IK section appears. The screen itself holds no state, so it can be
    // driven directly with any config, formatter and type string.
    ImprintScreen(
        onBackPressed = onBackPressed,
        config = model.imprintPluginText,
        formatExternalLink = model::getFormattedUrlForNavigation,
        aokType = model.repository.getDisplayName()
    )
}
