/*
 * Lays out the exercise detail column for the exercise at selectedIndex. The order is title,
 * duration, info card, thumbnail player, details heading, description, PDF list, an optional
 * precaution card and a bottom spacer. Every piece except the thumbnail reads thumbnails[index]
 * directly, so the index must be inside the list. The view model is used for the PDF listing and
 * for the spacer height check. The player and its click callback go only to the thumbnail.
 */
package de.ey.challenge.exercisedetail.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.media3.common.Player
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailUiState
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundRed
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * This is an extension on ColumnScope, so it must be called inside a Column, and the parent column
 * places its children in the order they are emitted here.
 */
@Composable
internal fun ColumnScope.ExerciseDetailsBodyContent(
    thumbnails: List<Thumbnail>,
    selectedIndex: MutableState<Int>,
    uiState: ExerciseDetailUiState,
    player: Player?,
    onPlayerClick: () -> Unit,
    viewModel: ExerciseDetailViewModel,
) {
    // Reading the value during composition makes any change to selectedIndex recompose this body.
    // Every section below then uses the same index, so they stay consistent with each other.
    val index = selectedIndex.value

    // Challenge Title
    ocTextFromString(
        text = thumbnails[index].title,
        style = OCTheme.typography.title,
        color = OCTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = OCTheme.dimens.screenPadding)
            .testTag("Title"),
    )

    // Challenge Time Duration
    ocTextFromString(
        text = thumbnails[index].additionalText,
        style = OCTheme.typography.subtitle,
        color = OCTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = OCTheme.dimens.textSpacing)
            .testTag("TimeDuration"),
    )

    InformationCardView(thumbnails[index], uiState)

    // getOrNull passes null for an out-of-range index. The thumbnails[index] calls around it throw
    // in that case, so this null case is only reached when nothing else indexes the list first.
    ExerciseDetailsThumbnail(thumbnails.getOrNull(index), player, onPlayerClick)

    // Exercise Detail Title
    ocTextFromString(
        text = uiState.challengesSportExerciseDetails,
        style = OCTheme.typography.headline.copy(fontWeight = FontWeight.Bold),
        color = OCTheme.colors.textPrimary,
        textAlign = TextAlign.Left,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = OCTheme.dimens.screenPadding, horizontal = OCTheme.dimens.screenPadding)
            .testTag("ExerciseDetailTitle"),
    )

    // Exercise Description
    ocTextFromString(
        text = thumbnails[index].description,
        style = OCTheme.typography.body,
        color = OCTheme.colors.textSecondary,
        textAlign = TextAlign.Left,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = OCTheme.dimens.screenPadding,
                top = OCTheme.dimens.descriptionSpacing,
                end = OCTheme.dimens.screenPadding,
            )
            .testTag("ExerciseDetailDescription"),
    )

    PdfListing(thumbnails[index], viewModel, uiState)

    // A null precaution and an empty precaution both fail this check, so the red card appears only
    // when there is actual text.
    if (thumbnails[index].precaution?.isNotEmpty() == true) {
        OCInformationCardView(
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.screenPadding,
                    top = OCTheme.dimens.screenPadding,
                    end = OCTheme.dimens.screenPadding,
                    bottom = OCTheme.dimens.cardBottomPadding,
                )
                .testTag("InfoCard"),
            title = uiState.challengesSportExercisePrecautionTitle,
            description = thumbnails[index].precaution,
            backgroundColor = CardInfoCardBackgroundRed,
        )
    }

    // The taller validationBottomSpace is used only when canValidateAt(index) and
    // isCurrentActivity are both true. For example, a validatable exercise that is not the current
    // activity still gets bottomSpace.
    Spacer(
        modifier = Modifier
            .height(
                if (viewModel.canValidateAt(index) && uiState.isCurrentActivity) {
                    OCTheme.dimens.validationBottomSpace
                } else {
                    OCTheme.dimens.bottomSpace
                },
            ),
    )
}
