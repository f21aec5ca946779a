/*
 * Renders a status card whose state chooses a container colour and icon; a centred column then
 * stacks the icon, title, description and, when button text is given, a secondary button. The
 * state picks the colour and icon, and the icon resource in turn picks the tint. The card keeps no
 * state between compositions: every value comes from the arguments and from the OCTheme colours,
 * dimens and typography.
 */
package de.ey.opencontract.uicomponents.statuscard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

/**
 * buttonText defaults to empty, which hides the button, and onClick is reached only through that
 * button, so with no button text it is never called.
 */
@Composable
fun OCStatusCard(
    title: String,
    description: String,
    buttonText: String = "",
    modifier: Modifier = Modifier,
    cardState: OCStatusCardState,
    onClick: () -> Unit,
) {

    // The when has no else branch, so it must list every subclass of the sealed OCStatusCardState;
    // a new state will not compile until it gets a colour and icon here.
    val (containerColor, iconId) =
        when (cardState) {
            Failed   -> Pair(OCTheme.colors.statusFailedContainer, R.drawable.ic_cross)
            Pending   -> Pair(OCTheme.colors.statusPendingContainer, R.drawable.ic_warning)
            Success -> Pair(OCTheme.colors.statusSuccessContainer, R.drawable.check)
        }

    // The caller's modifier is applied first, then the test tag, the landscape margins and
    // fillMaxSize, so the card fills the space left inside those margins.
    Card(
        modifier = modifier
            .testTag("Card")
            .then(
                Modifier
                    .landscapeMargin(OCTheme.dimens.landscapeMargin, OCTheme.dimens.landscapeMargin)
                    .fillMaxSize(),
            ),
        shape = RoundedCornerShape(OCTheme.dimens.mediumSpacing),
        colors =
            CardDefaults.cardColors(
                containerColor = containerColor,
            ),
        elevation = CardDefaults.cardElevation(),
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(OCTheme.dimens.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon is decorative: contentDescription is null and its semantics are cleared, so
            // accessibility services learn the state only from the title and description text.
            Icon(
                modifier = Modifier
                    .testTag("Icon")
                    .clearAndSetSemantics { contentDescription = "" },
                painter = painterResource(id = iconId),
                tint =
                    when(iconId) {
                        // The tint follows the icon, not the state: the Success check gets the
                        // success tint, while the cross and warning icons share statusIconTint.
                        R.drawable.check -> OCTheme.colors.statusSuccessIconTint
                        R.drawable.ic_cross, R.drawable.ic_warning -> OCTheme.colors.statusIconTint
                        else -> OCTheme.colors.statusIconTint
                    },
                contentDescription = null
            )
            // A Spacer with only top padding takes that padding as its height, which puts
            // iconSpacing between the icon and the title.
            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.iconSpacing))
            ocTextFromString(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("OCText"),
                textAlign = TextAlign.Center,
                style =
                    OCTheme.typography.titleStyle.copy(
                        color = OCTheme.colors.statusTitleText,
                    ),
            )
            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.mediumSpacing))
            // The title and description share the OCText test tag, so a lookup by that tag matches
            // two nodes.
            ocTextFromString(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("OCText"),
                textAlign = TextAlign.Center,
                style =
                    OCTheme.typography.bodyStyle.copy(
                        color = OCTheme.colors.statusDescriptionText,
                        letterSpacing = OCTheme.dimens.letterSpacing,
                    ),
            )
            // Only a non-empty buttonText adds the spacer and the button; with the default value
            // the column ends at the description.
            if (buttonText != "") {
                Spacer(modifier = Modifier.padding(top = OCTheme.dimens.buttonSpacing))
                OCButton(
                    modifier = Modifier.testTag("OCButton"),
                    type = Secondary,
                    text = buttonText,
                    onClick = { onClick() },
                )
            }
        }
    }
}
