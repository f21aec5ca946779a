package de.ey.opencontract.uicomponents.onboardingcardslider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textbutton.OCTextButtonConfig
import de.ey.opencontract.uicomponents.title.OCTitle

/**
 * A composable function that represents the Onboarding Card.
 *
 * @param data The configuration for the Onboarding Card.
 * @param modifier The modifier to apply to the card.
 * @param onClick The action to be performed on button click.
 * @param cornerRadius The corner radius of the card; the theme's radius is used when null.
 * @param useTitleStyle Whether the title is rendered with the title style.
 * @param leftButtonContentDescription The content description of the "Left" button.
 * @param rightButtonContentDescription The content description of the "Right" button.
 *
 */
@Composable
fun OCOnboardingCard(
    data: OCOnboardingCardModelConfig,
    modifier: Modifier = Modifier,
    onClick: (OCOnboardingCardButtonAction) -> Unit,
    cornerRadius: Dp? = null,
    useTitleStyle: Boolean? = false,
    leftButtonContentDescription: String? = null,
    rightButtonContentDescription: String? = null
) {
    // A null cornerRadius falls back to the theme's corner radius, so callers only pass a value to
    // override it.
    Card(
        modifier = modifier.testTag("Card"),
        shape = RoundedCornerShape(cornerRadius ?: OCTheme.dimens.cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = OCTheme.colors.card,
        ),
        elevation = CardDefaults.cardElevation()
    ) {
        Column(
            modifier = Modifier
                .padding(OCTheme.dimens.spacingMedium)
                .testTag("Column"),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TitleText(
                data = data,
                useTitleStyle = useTitleStyle,
            )
            // The spacer has no size of its own; its top padding gives it a height of spacingSmall
            // between the title and the description.
            Spacer(
                modifier = Modifier
                    .padding(top = OCTheme.dimens.spacingSmall)
                    .testTag("Spacer")
            )
            DescriptionText(data = data)
            OnboardingCard1(
                data = data,
                onClick = onClick,
                leftButtonContentDescription = leftButtonContentDescription,
                rightButtonContentDescription = rightButtonContentDescription
            )
        }
    }
}

/**
 * A composable function that represents the title text.
 *
 * @param data The configuration for the title text.
 * @param useTitleStyle Whether the title is rendered with the title style.
 *
 */
@Composable
fun TitleText(
    data: OCOnboardingCardModelConfig,
    useTitleStyle: Boolean? = false,
) {
    // Because the flag is nullable, null is handled the same as false and falls back to the plain
    // text style.
    if (useTitleStyle == true) {
        OCTitle(
            text = data.title,
            modifier = Modifier.testTag("OCTitle"),
            highlightColor = OCTheme.colors.titleBackground,
            color = OCTheme.colors.titleText,
            fontWeight = FontWeight.Bold,
            style = OCTheme.typography.title.copy(fontWeight = FontWeight.Bold),
        )

    } else {
        // Without the title style, the title uses the body text style with the title's font size,
        // line height and colour, and no background.
        ocTextFromString(
            text = data.title,
            modifier = Modifier.testTag("OCText"),
            style = OCTheme.typography.text.copy(
                color = OCTheme.colors.textTitle,
                fontSize = OCTheme.dimens.titleFontSize,
                lineHeight = OCTheme.dimens.titleLineHeight,
            ),
        )
    }
}

/**
 * A composable function that represents the description text.
 *
 * @param data The configuration for the description text.
 *
 */
@Composable
fun DescriptionText(
    data: OCOnboardingCardModelConfig,
) {
    ocTextFromString(
        text = data.description,
        modifier = Modifier.testTag("OCText"),
        style = OCTheme.typography.body.copy(
            color = OCTheme.colors.textBody,
            letterSpacing = OCTheme.dimens.letterSpacing,
        )
    )
}

/**
 * A composable function that represents the row of buttons of the Onboarding Card.
 *
 * @param data The configuration that specifies the buttons to be displayed.
 * @param onClick The action to be performed when one of the buttons is clicked.
 * @param leftButtonContentDescription The content description of the "Left" button.
 * @param rightButtonContentDescription The content description of the "Right" button.
 *
 */
@Composable
fun OnboardingCard1(
    data: OCOnboardingCardModelConfig,
    onClick: (OCOnboardingCardButtonAction) -> Unit,
    leftButtonContentDescription: String? = null,
    rightButtonContentDescription: String? = null
) {
    Row(
        modifier = Modifier
            .testTag("Row")
            .fillMaxWidth()
            .padding(top = OCTheme.dimens.spacingMedium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LeftButton(
            data = data,
            onClick = onClick,
            leftButtonContentDescription = leftButtonContentDescription
        )
        // The weighted spacer takes all width the buttons leave free, so the left button stays at
        // the start and the right and done buttons sit at the end. If there is no left button, the
        // spacer still pushes the others to the end.
        Spacer(
            modifier = Modifier
                .testTag("Spacer")
                .weight(1f)
                .fillMaxWidth()
        )
        RightButton(
            data = data,
            onClick = onClick,
            rightButtonContentDescription = rightButtonContentDescription
        )
        // The done button comes after the right button and is not exclusive with it, so both
        // appear side by side when both are configured.
        DoneButton(
            data = data,
            onClick = onClick,
        )
    }
}

/**
 * A composable function that represents a back button.
 *
 * @param data The configuration for the back button.
 * @param onClick The action to be performed on button click.
 * @param leftButtonContentDescription The content description of the "Left" button.
 */
@Composable
fun LeftButton(
    data: OCOnboardingCardModelConfig,
    onClick: (OCOnboardingCardButtonAction) -> Unit,
    leftButtonContentDescription: String? = null
) {
    // Without a configured left button nothing is drawn here. A click reports Back to the caller.
    data.leftButton?.let { button ->
        OCTextButton(
            onClick = { onClick(OCOnboardingCardButtonAction.Back) },
            modifier = Modifier
                .testTag("OCTextButton")
                .clearAndSetSemantics {
                    // The tag is set again inside the replaced semantics so tests can still find
                    // the button by "OCTextButton".
                    testTag = "OCTextButton"
                    // clearAndSetSemantics drops the semantics of the button's own content, so
                    // accessibility services announce this description, or the button text if none.
                    contentDescription = leftButtonContentDescription ?: button.text.toString()
                    role = Role.Button
                },
            title = button.text,
            leadingIcon = button.iconResID,
            colors = OCTextButtonConfig.OCTextButtonColors(
                backgroundColor = button.style?.color?.let { Color(it.value) }
                    ?: OCTheme.colors.textButton,
                contentColor = OCTheme.colors.textOnDark
            )
        )
    }
}

/**
 * A composable function that represents a next button.
 *
 * @param data The configuration for the next button.
 * @param onClick The action to be performed on button click.
 * @param rightButtonContentDescription The content description of the "Right" button.
 */
@Composable
fun RightButton(
    data: OCOnboardingCardModelConfig,
    onClick: (OCOnboardingCardButtonAction) -> Unit,
    rightButtonContentDescription: String? = null
) {
    // Without a configured right button nothing is drawn here. A click reports Next to the caller.
    data.rightButton?.let { button ->
        OCTextButton(
            onClick = { onClick(OCOnboardingCardButtonAction.Next) },
            modifier = Modifier
                .clearAndSetSemantics {
                    // The tag is repeated inside the replaced semantics so tests can still find
                    // the button by "OCRightButton".
                    testTag = "OCRightButton"
                    // Like the left button, this description (or the button text if none) and
                    // the button role are what accessibility services get.
                    contentDescription = rightButtonContentDescription ?: button.text.toString()
                    role = Role.Button
                }
                .testTag("OCRightButton"),
            title = button.text,
            trailingIcon = button.iconResID,
            colors = OCTextButtonConfig.OCTextButtonColors(
                backgroundColor = button.style?.color?.let { Color(it.value) }
                    ?: OCTheme.colors.textButton,
                contentColor = OCTheme.colors.textOnDark
            )
        )
    }
}

/**
 * A composable function that represents a done button.
 *
 * @param data The configuration for the done button.
 * @param onClick The action to be performed on button click.
 */
@Composable
fun DoneButton(
    data: OCOnboardingCardModelConfig,
    onClick: (OCOnboardingCardButtonAction) -> Unit,
) {
    // Without a configured done button nothing is drawn here. A click reports Done, and the start
    // padding keeps it apart from the right button.
    data.doneButton?.let { button ->
        OCButton(
            onClick = { onClick(OCOnboardingCardButtonAction.Done) },
            modifier = Modifier
                .testTag("OCDoneButton")
                .wrapContentWidth()
                .padding(start = OCTheme.dimens.spacingStart),
            type = Primary,
            text = button.text
        )
    }
}
