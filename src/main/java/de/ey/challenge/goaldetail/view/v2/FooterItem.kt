/*
 * Builds the footer of the goal detail screen from one GoalDetailUIState and reports taps through
 * two callbacks. A bold centered slogan is always shown. A divider, a "find out more" title and an
 * info button follow only when showBottomView is set. A full-width warning banner needs its own
 * flag plus non-empty text, and a blank spacer is added when showBottomButton is set. The function
 * keeps no state of its own: data comes in only through the state object and leaves only through
 * trackAction and onUiEvent.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.ey.challenge.R
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.commons.utils.ChallengeInfoType
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle

/**
 * The composable emits the title, the Column and the optional spacer as siblings, so the caller's
 * layout decides how they stack. trackAction is called with an event name, the "Button/Link"
 * string, the button text and null.
 */
@Composable
fun FooterItem(
    goalDetailUIState: GoalDetailUIState,
    trackAction: (String?, String?, String?, String?) -> Unit,
    onUiEvent: (GoalDetailUiEvent) -> Unit
) {

    // The slogan depends on no flag, so it renders even when every optional part below is hidden.
    OCTitle(
        text = goalDetailUIState.healthGoalSlogan,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .padding(bottom = OCTheme.dimens.sectionSpacing)
            .fillMaxWidth()
            .testTag("TitleHealthGoalSlogan"),
        fontWeight = FontWeight.Bold,
        style = OCTheme.typography.title.copy(
            color = OCTheme.colors.titleText,
            fontWeight = FontWeight.Bold
        ),
    )

    // The info block and the warning are gated separately, so the Column may hold either, both or
    // nothing.
    Column(verticalArrangement = Arrangement.Top) {
        // This one flag shows or hides the divider, the title, the spacer and the button together.
        if (goalDetailUIState.showBottomView) {

            OCDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = OCTheme.dimens.itemSpacing,
                        bottom = OCTheme.dimens.sectionSpacing
                    )
                    .testTag("Divider"),
                type = DividerType.Horizontal
            )

            ocTextFromString(
                text = goalDetailUIState.findOutMoreTitle,
                modifier = Modifier.testTag("TextFindOutMoreTitle"),
                style = OCTheme.typography.subtitle.copy(letterSpacing = OCTheme.dimens.subtitleLetterSpacing),
                color = OCTheme.colors.bodyText,
            )

            Spacer(modifier = Modifier.height(OCTheme.dimens.itemSpacing))

            // Find Out More Text Button
            OCTextButton(
                title = goalDetailUIState.findOutMoreText,
                onClick = {
                    when (goalDetailUIState.goalListingTypes) {
                        // Every listing type of this version reacts to the tap.
                        GoalListingTypes.Sports, GoalListingTypes.Mental, GoalListingTypes.Food -> {
                            // The tracking call comes first, then SaveGoalInfo with the whole UI
                            // state, then InfoClicked. A handler of InfoClicked can rely on
                            // SaveGoalInfo having been sent just before it.
                            trackAction(
                                "Challenge_GoalDetails_TapInfoAndSources_Action",
                                "Button/Link",
                                goalDetailUIState.findOutMoreText,
                                null
                            )
                            onUiEvent(
                                GoalDetailUiEvent.SaveGoalInfo(
                                    rowItemData = goalDetailUIState,
                                )
                            )
                            onUiEvent(
                                GoalDetailUiEvent.InfoClicked(
                                    challengeInfoType = ChallengeInfoType.InformationAndSourcesInfo
                                )
                            )
                        }

                        else -> {}
                    }
                },
                modifier = Modifier
                    .padding(bottom = OCTheme.dimens.buttonBottomSpacing)
                    .testTag("TextButtonFindOutMoreText"),
                leadingIcon = R.drawable.triangle_info
            )
        }

        // Both conditions must hold. If the flag is true but warningText is empty, nothing
        // renders, not even the spacer above.
        if (goalDetailUIState.shouldShowFooterWarningText && goalDetailUIState.warningText.isNotEmpty()) {
            Spacer(modifier = Modifier.height(OCTheme.dimens.sectionSpacing))

            // The width is taken from the screen width rather than fillMaxWidth, so the box
            // ignores the parent's width. On a 360dp screen the banner is 360dp wide even if the
            // parent is padded. The side padding sits on the inner text, so the background still
            // spans that full width.
            Box(
                modifier = Modifier
                    .width(LocalConfiguration.current.screenWidthDp.dp)
                    .background(color = OCTheme.colors.warningBackground, shape = RectangleShape)
                    .padding(
                        top = OCTheme.dimens.warningVerticalPadding,
                        bottom = OCTheme.dimens.warningVerticalPadding
                    )
            ) {
                ocTextFromString(
                    text = goalDetailUIState.warningText,
                    style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.bodyLetterSpacing),
                    color = OCTheme.colors.bodyText,
                    modifier = Modifier
                        .padding(
                            start = OCTheme.dimens.sectionSpacing,
                            end = OCTheme.dimens.sectionSpacing
                        )
                        .testTag("TextWarningText"),
                )
            }
        }
    }

    // Only adds bottomButtonSpacing of empty height at the end of the footer. No button is drawn
    // here.
    if (goalDetailUIState.showBottomButton) {
        Spacer(modifier = Modifier.height(OCTheme.dimens.bottomButtonSpacing))
    }
}
