/*
 * Draws the scrolling create-plan column: a title, a progress bar and a progress line built from
 * uiState.currentItemIndex and uiState.details, then one of two bodies chosen by isCardsEmpty.
 * While cards remain it shows the OCSwipeCards stack fed by uiState.list, and swipeButtonAction is
 * the action state shared by this code, the card stack and the helpers it is passed to. Otherwise
 * it shows an image, two texts and a save button. Apart from the remembered card list it keeps no
 * state: every flag and callback comes from the caller, and the branch follows isCardsEmpty on
 * each recomposition.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.progressbar.OCProgressBar
import de.ey.opencontract.uicomponents.swipecard.OCSwipeCards
import de.ey.opencontract.uicomponents.swipecard.OCSwipeCardsConfig
import de.ey.opencontract.uicomponents.swipecard.OCSwipeCardsContent
import de.ey.opencontract.uicomponents.swipecard.OCSwipeCardsContentConfig
import de.ey.opencontract.uicomponents.swipecard.SwipeButtonActionType
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.common.view.infoscreen.InfoScreenConfig
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState

// CHECKSTYLE:OFF: LongParameterList
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun ColumnScope.CreatePlanColumnContent(
    scrollState: ScrollState,
    uiState: CreatePlanUiState,
    swipeButtonAction: MutableState<SwipeButtonActionType>,
    isCardsEmpty: MutableState<Boolean>,
    onCardSubmit: (String, String, String) -> Unit,
    showInfo: MutableState<Boolean>,
    onToggle: (Boolean) -> Unit,
    onExaminationSkipped: (String, String?, ExaminationStatus) -> Unit,
    onInfo: (InfoScreenConfig) -> Unit,
    onSaveClick: (String) -> Unit
) {
    // verticalScroll comes before padding, so the padding lies inside the scrolled content and
    // scrolls with it. The caller owns scrollState and so can read or set the scroll position.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(OCTheme.dimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Taken straight from uiState.createPlanTitle, so it is the same in both branches below.
        ocTextFromString(
            uiState.createPlanTitle,
            modifier = Modifier.testTag("CreatePlanTitle"),
            style = OCTheme.typography.title,
            color = OCTheme.colors.textPrimary,
            isHeading = true,
        )
        // Progress counts the card on top as already reached, so currentItemIndex 0 of 4 details
        // shows as 1 of 4.
        OCProgressBar(
            modifier = Modifier
                .testTag("ProgressBar")
                .semantics { testTagsAsResourceId = true },
            currentProgress = (uiState.currentItemIndex + 1).toFloat(),
            totalProgress = uiState.details.size.toFloat(),
        )
        // The step number is currentItemIndex + 1 while that fits within details.size, and
        // currentItemIndex otherwise. With 4 details, index 1 gives 2 of 4, and index 4, past the
        // last card, gives 4 of 4 rather than 5 of 4. With no details and index 0, the check 1 > 0
        // holds, so both numbers are 0. Both branches fill the same createPlanText template with
        // the step number first and the total second.
        val examinationProgressText =
            if ((uiState.currentItemIndex + 1) > uiState.details.size) {
                uiState.createPlanText.localizeText(
                    args = arrayOf(
                        uiState.currentItemIndex.toString(),
                        uiState.details.size.toString()
                    )
                )
            } else {
                uiState.createPlanText.localizeText(
                    args = arrayOf(
                        (uiState.currentItemIndex + 1).toString(),
                        uiState.details.size.toString()
                    )
                )
            }
        // This sits below the progress bar and is recomputed on each composition, so it changes
        // whenever uiState brings a new currentItemIndex or details list.
        ocTextFromString(
            text = examinationProgressText,
            modifier = Modifier
                .testTag("CreatePlanText"),
            style = OCTheme.typography.subtitle,
            color = OCTheme.colors.textPrimary
        )
        // The card stack is shown until every card is answered (isCardsEmpty). Then the finished
        // image, texts and save button take its place.
        if (!isCardsEmpty.value) {
            // The stack is a list remembered per loaded list and reversed, as OCSwipeCards takes
            // its last item as the top card, so the first examination is on top. OCSwipeCards acts
            // on its type each time it changes, so the action is set back to Remove (which does
            // nothing) once it is carried out, and the same action can come again. The swipe
            // callbacks are rebuilt from the current uiState on every composition.
            OCSwipeCards(
                modifier = Modifier
                    .padding(
                        start = OCTheme.dimens.horizontalPadding,
                        end = OCTheme.dimens.horizontalPadding
                    )
                    .testTag("SwipeCard"),
                itemsList = remember(uiState.list) { uiState.list.asReversed().toMutableList() },
                styleConfig = OCSwipeCardsConfig(),
                type = swipeButtonAction.value,
                onSwipeAction = { swipeButtonAction.value = SwipeButtonActionType.Remove },
                onOverlayAction = swipeActionHandler(
                    uiState,
                    onExaminationSkipped,
                    onCardSubmit,
                    onToggle
                )
            ) { contentModel ->
                OCSwipeCardsContent(
                    item = contentModel,
                    config = OCSwipeCardsContentConfig(
                        backgroundColor = OCTheme.colors.cardBackground
                    ),
                    modifier = Modifier.testTag("SwipeCardContent"),
                    onItemClick = moreInformationAction(
                        onCardSubmit,
                        contentModel,
                        uiState,
                        onInfo
                    )
                )
            }
            // This sits below the card stack in the same scrolling column. It reads
            // isCardsEmpty.value here, so a change to that flag recomposes this call.
            RenderPlanScreenIfCardsNotEmpty(
                isCardsEmpty.value,
                onCardSubmit,
                uiState,
                showInfo,
                swipeButtonAction,
                onToggle
            )
        } else {
            // This is drawn in place of the card stack and centred, even though the outer column
            // aligns its children to the start. Its size comes from a default OCSwipeCardsConfig:
            // the card width, and the card height plus 2.5 card margins (for example, 400 dp plus
            // 2.5 × 8 dp gives 420 dp). Its padding is applied after the size, so it sits inside
            // that box, and Arrangement.Center puts the image and texts in the vertical middle.
            Column(
                modifier = Modifier
                    .height(OCSwipeCardsConfig().cardHeight+(OCSwipeCardsConfig().marginBetweenCards*2.5f))
                    .width(OCSwipeCardsConfig().cardWidth)
                    .align(Alignment.CenterHorizontally)
                    .padding(OCTheme.dimens.contentPadding),
                verticalArrangement = Arrangement.Center
            ) {
                // contentDescription is null, so accessibility services treat the image as
                // decorative and skip it. wrapContentSize lets the drawable keep its own size
                // inside the box.
                Image(
                    painter = painterResource(id = R.drawable.hero_start_image),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally)
                        .testTag("CreatePlanSaveImage")
                )
                // This uses the same test tag as the screen title above and the description below,
                // so a lookup of CreatePlanTitle in this branch matches three nodes.
                ocTextFromString(
                    uiState.almostDoneTitle,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testTag("CreatePlanTitle"),
                    style = OCTheme.typography.title,
                    color = OCTheme.colors.textPrimary,
                    isHeading = true,
                )
                ocTextFromString(
                    uiState.almostDoneDescription,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testTag("CreatePlanTitle"),
                    style = OCTheme.typography.body,
                    color = OCTheme.colors.textSecondary,
                )
            }
            // This spacer plus the top padding of the button column below puts two contentPadding
            // of space between the finished box and the button.
            Spacer(modifier = Modifier.height(OCTheme.dimens.contentPadding))
            // Full width, so the button spans the screen minus the outer column's padding.
            Column(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = OCTheme.dimens.contentPadding, bottom = OCTheme.dimens.contentPadding)
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The click hands saveButtonTitle, the label text itself, to onSaveClick. The
                // value is the one in the uiState this composition drew with.
                OCButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .testTag("CreatePlanSaveButton"),
                    text = uiState.saveButtonTitle,
                    type = Primary,
                    iconAlignment = Leading,
                    onClick = {
                        onSaveClick(uiState.saveButtonTitle)
                    })
            }
        }
    }
}
// CHECKSTYLE:OFF: LongParameterList
