/*
 * Lays out an onboarding card as a Card that holds a centered Column. The Column stacks a
 * fixed-height image slot, a title, and a description, with Spacers between them. Padding, colors,
 * shape, typography and letter spacing all come from OCTheme. Each element carries a testTag for
 * UI tests, but both texts share "OCText" and both spacers share "Spacer", so tests have to pick
 * them by position.
 */
package de.ey.opencontract.uicomponents.onboardingcardview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * This is used as a maximum width through widthIn, so a narrower parent can still shrink the card.
 */
private val CardWidth = 369.dp
/**
 * Despite its name, this sets the height of the image Box, not the height of the Card.
 */
private val CardHeight = 184.dp

/**
 * Description of the card view used to show a description text for a certain topic (Onboarding)
 *
 * @param title the title of the card view
 * @param description the text to be shown below the title
 * @param imageComposable a composable of an image displayed above the title
 */
@Composable
fun OCOnboardingCardView(
    title: String,
    description: String,
    imageComposable: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, and then() appends the width cap and the tag after it.
    Card(
        modifier = modifier.then(
            Modifier
                .widthIn(max = CardWidth)
                .testTag("Card")
        ),
        elevation = CardDefaults.cardElevation(),
        shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = OCTheme.colors.cardBackground),
    ) {
        Column(
            modifier = Modifier
                .padding(OCTheme.dimens.contentPadding)
                .testTag("Column"),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Padding comes before height, so the image area itself is 184dp tall. The Box's full
            // height is 184dp plus imagePadding plus imageBottomPadding.
            Box(
                modifier = Modifier
                    .testTag("Box")
                    .padding(
                        start = OCTheme.dimens.imagePadding,
                        top = OCTheme.dimens.imagePadding,
                        end = OCTheme.dimens.imagePadding,
                        bottom = OCTheme.dimens.imageBottomPadding,
                    )
                    .fillMaxWidth()
                    .height(CardHeight)
                    .align(Alignment.End),
                contentAlignment = Alignment.TopCenter,
            ) {
                // The image is pinned to the top center of the Box, so an image shorter than 184dp
                // leaves empty space below it.
                imageComposable()
            }
            // The Spacer has no size of its own, so its height is only the imagePadding applied as
            // top padding.
            Spacer(
                modifier = Modifier
                    .padding(top = OCTheme.dimens.imagePadding)
                    .testTag("Spacer"))
            ocTextFromString(
                text = title,
                Modifier
                    .testTag("OCText")
                    .semantics(mergeDescendants = false) {
                        // Marking the title as a heading lets accessibility services jump to it,
                        // and mergeDescendants = false keeps it as its own separate node.
                        heading()
                    },
                style = OCTheme.typography.title.copy(
                    color = OCTheme.colors.titleText,
                    letterSpacing = OCTheme.dimens.titleLetterSpacing
                )
            )
            // The gap between title and description reuses the cornerRadius dimension as vertical
            // spacing.
            Spacer(
                modifier = Modifier
                    .padding(top = OCTheme.dimens.cornerRadius)
                    .testTag("Spacer"))
            // The description uses body typography and has no heading semantics, so it is read as
            // plain text after the title.
            ocTextFromString(
                text = description,
                modifier = Modifier.testTag("OCText"),
                style = OCTheme.typography.body.copy(
                    color = OCTheme.colors.descriptionText,
                    letterSpacing = OCTheme.dimens.descriptionLetterSpacing
                )
            )
        }
    }
}
