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
import de.ey.opencontract.module.localization.localize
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
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ColumnScope.CreatePlanColumnContent(
    scrollState: ScrollState,
    uiState: CreatePlanUiState,
    showSwipeCards: MutableState<Boolean>,
    swipeButtonAction: MutableState<SwipeButtonActionType>,
    isCardOpen: MutableState<Boolean>,
    onCardSubmit: (String, String, String?) -> Unit,
    showInfo: MutableState<Boolean>,
    onToggle: (Boolean) -> Unit,
    onExaminationSkipped: (String, String?, ExaminationStatus) -> Unit,
    onInfo: (InfoScreenConfig) -> Unit,
    onSaveClick: (String) -> Unit
) {
    // Scrolling and padding sit on this one column, so the title, progress and cards scroll
    // together.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(OCTheme.dimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ocTextFromString(
            uiState.title,
            modifier = Modifier.testTag("CreatePlanTitle"),
            textStyle = OCTheme.typography.title,
            color = OCTheme.colors.textPrimary,
            isHeading = true,
        )
        // Progress counts the card on top as already reached, so currentIndex 0 of 4 examinations
        // shows as 1 of 4.
        OCProgressBar(
            modifier = Modifier
                .testTag("ProgressBar")
                .semantics { testTagsAsResourceId = true },
            progress = (uiState.currentIndex + 1).toFloat(),
            range = uiState.examinations.size.toFloat(),
        )
        val examinationProgressText =
            if ((uiState.currentIndex + 1) > uiState.examinations.size) {
                localize(
                    uiState.progressText,
                    params = arrayOf(
                        uiState.currentIndex.toString(),
                        uiState.examinations.size.toString()
                    )
                )
            } else {
                localize(
                    uiState.progressText,
                    params = arrayOf(
                        (uiState.currentIndex + 1).toString(),
                        uiState.examinations.size.toString()
                    )
                )
            }
        ocTextFromString(
            text = examinationProgressText,
            modifier = Modifier
                .testTag("CreatePlanText"),
            textStyle = OCTheme.typography.subtitle,
            color = OCTheme.colors.textPrimary
        )
        // The card stack is shown while showSwipeCards is true. When it is false, the finished
        // image, texts and save button take its place.
        if (showSwipeCards.value) {
            // The close and open actions are remembered with their MutableState as key, so
            // recomposition reuses the same instance. A new one is built only when a different
            // state holder is passed. The skip/submit callbacks are rebuilt from the current
            // uiState on every composition.
            OCSwipeCards(
                modifier = Modifier
                    .padding(
                        start = OCTheme.dimens.horizontalPadding,
                        end = OCTheme.dimens.horizontalPadding
                    )
                    .testTag("SwipeCard"),
                items = uiState.swipeCards,
                config = OCSwipeCardsConfig(),
                onCloseClick = remember(isCardOpen) { CloseCardAction(isCardOpen) },
                swipeButtonAction = swipeButtonAction.value,
                openCard = remember(swipeButtonAction) { RemoveSwipeAction(swipeButtonAction) },
                isSwipeToastEnabled = true,
                swipeCardCallbacks = swipeCardCallbacks(
                    uiState,
                    onExaminationSkipped,
                    onCardSubmit,
                    onToggle
                )
            ) { contentModel ->
                OCSwipeCardsContent(
                    contentModel = contentModel,
                    config = OCSwipeCardsContentConfig(
                        backgroundColor = OCTheme.colors.cardBackground
                    ),
                    modifier = Modifier.testTag("SwipeCardContent"),
                    showInfoCardFront = swipeCardInfoAction(
                        onCardSubmit,
                        contentModel,
                        uiState,
                        onInfo
                    )
                )
            }
            // This sits below the card stack in the same scrolling column. It reads
            // isCardOpen.value here, so a change to that flag recomposes this call.
            RenderPlanScreenIfCardsNotEmpty(
                isCardOpen.value,
                onCardSubmit,
                uiState,
                showInfo,
                swipeButtonAction,
                onToggle
            )
        } else {
            // The finished view is as wide as a card and as tall as a card plus two and a half
            // card margins, so it fills about the same space as the card stack. Each
            // OCSwipeCardsConfig() call builds a fresh default config.
            Column(
                modifier = Modifier
                    .height(OCSwipeCardsConfig().cardHeight+(OCSwipeCardsConfig().marginBetweenCards*2.5f))
                    .width(OCSwipeCardsConfig().cardWidth)
                    .align(Alignment.CenterHorizontally)
                    .padding(OCTheme.dimens.contentPadding),
                verticalArrangement = Arrangement.Center
            ) {
                // The image is decorative because the title and description below carry the
                // meaning, so it has no content description.
                Image(
                    painter = painterResource(id = R.drawable.swipecards_start_image),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally)
                        .testTag("CreatePlanSaveImage")
                )
                ocTextFromString(
                    uiState.finishedTitle,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testTag("CreatePlanTitle"),
                    textStyle = OCTheme.typography.title,
                    color = OCTheme.colors.textPrimary,
                    isHeading = true,
                )
                ocTextFromString(
                    uiState.finishedDescription,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testTag("CreatePlanTitle"),
                    textStyle = OCTheme.typography.body,
                    color = OCTheme.colors.textSecondary,
                )
            }
            Spacer(modifier = Modifier.height(OCTheme.dimens.contentPadding))
            Column(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = OCTheme.dimens.contentPadding, bottom = OCTheme.dimens.contentPadding)
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The click hands the button's own text to onSaveClick.
                OCButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .testTag("CreatePlanSaveButton"),
                    text = uiState.saveButtonText,
                    type = Primary,
                    iconAlignment = Leading,
                    onClick = {
                        onSaveClick(uiState.saveButtonText)
                    })
            }
        }
    }
}
// CHECKSTYLE:OFF: LongParameterList
