/*
 * Supplies sample content for the challenge card previews, with one composable per card state,
 * each passing a title, a state and a pill text to a shared private helper. The helper builds the
 * card from fixed sample data: information models from createInformationModels, a cropped
 * placeholder image, grayscale enabled and a configuration showing 3 of 14 exercises. The previews
 * therefore differ only in those three inputs.
 */
package de.ey.opencontract.uicomponents.challengecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.uicomponents.R

/**
 * Sample cards for the challenge card previews, one per state.
 */
private fun previewConfiguration(pillText: String) = OCChallengeCardConfiguration(
    completionDate = "01.10.2023",
    currentProgress = 3f,
    totalProgress = 14f,
    taskType = "Übung",
    pillText = pillText,
    progressTitle = "3 von 14 Übungen",
    doneOrEndedOn = "Beendet am",
)

/**
 * Only title, state and pill text vary between callers; the configuration and image are rebuilt on
 * each call from the same fixed values.
 */
@Composable
private fun PreviewChallengeCard(title: String, state: ChallengeCardState, pillText: String) {
    OCChallengeCard(
        title = title,
        challengeInformationData = createInformationModels(),
        challengeCardState = state,
        configuration = previewConfiguration(pillText),
        imageComposable = {
            Image(
                painter = painterResource(id = R.drawable.image_placeholder),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
        },
        grayScaleEnabled = true,
    )
}

@Composable
fun checkPendingLongTitleContent() {
    // The long title shows how the card wraps its title over several lines in the pending check
    // state.
    PreviewChallengeCard("Eine Challenge mit einem sehr langen Titel, der über mehrere Zeilen läuft", CheckPending, "In Prüfung")
}

@Composable
fun completedCardContent() {
    PreviewChallengeCard("Rückenfit", Completed, "Geschafft")
}

@Composable
fun activeCardContent() {
    PreviewChallengeCard("Rückenfit", Active, "Aktiv")
}

@Composable
fun inactiveCardContent() {
    // The inactive card is the only one given an empty pill text.
    PreviewChallengeCard("Rückenfit", Inactive, "")
}

@Composable
fun failedCardContent() {
    PreviewChallengeCard("Rückenfit", Failed, "Nicht geschafft")
}
