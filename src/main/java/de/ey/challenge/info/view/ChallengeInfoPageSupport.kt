/*
 * Renders the email and phone rows shown for a failed-activity information page, with all text
 * taken from one FailedActivityInformationPage. Each row puts a circle-backed icon beside a column
 * holding a title and a text button that shows the contact value. The button's screen-reader
 * description is built from the value plus labels from the page's a11y field. On click, the
 * optional onContact callback runs first, then the optional ExternalLinkNavigator acts on the same
 * value; a null for either skips that step.
 */
package de.ey.challenge.info.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import de.ey.challenge.R
import de.ey.challenge.info.model.FailedActivityInformationPage
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

@Composable
fun InfoPageSupportEmailText(
    failedActivityInformationPage: FailedActivityInformationPage,
    navigator: ExternalLinkNavigator? = null,
    onContact: ((String, String) -> Unit)? = null
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacing, Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        // The icon box is sized to iconSizeLarge; the circle is declared first so it draws
        // underneath, and the mail icon declared after it draws on top, centred by its own align
        // modifier.
        Box(
            modifier = Modifier
                .padding(OCTheme.dimens.padding)
                .width(OCTheme.dimens.iconSizeLarge)
                .height(OCTheme.dimens.iconSizeLarge),
            contentAlignment = Alignment.TopStart
        ) {

                // A null contentDescription keeps the background circle out of the accessibility
                // tree, since the button carries the spoken text.
                Image(
                    painter = painterResource(id = R.drawable.ocbase_circle),
                    contentDescription = null
                )

            // ContentScale.Inside lets the icon shrink to fit the box but never enlarges it past
            // its intrinsic size.
            Image(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(id = R.drawable.ocbase_icon_mail),
                contentScale = ContentScale.Inside,
                contentDescription = null,
            )
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title uses the theme's title style with letterSpacing replaced by the lineHeight
            // dimension.
            ocTextFromString(
                text = failedActivityInformationPage.contactMailTitle,
                color = OCTheme.colors.textPrimary,
                style = OCTheme.typography.title.copy(letterSpacing = OCTheme.dimens.lineHeight),
                textAlign = TextAlign.Left,
            )

            // The button shows contactMail with no underline and a trailing arrow icon. On click
            // it passes contactMail as both arguments of onContact, then asks the navigator to
            // send an email to that address.
            OCTextButton(
                title = failedActivityInformationPage.contactMail,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        val label = failedActivityInformationPage.a11y
                        // This replaces what a screen reader announces for the button: each of the
                        // three parts goes through localize and they are joined with commas, so
                        // parts "M", "E" and "S" are read as "M, E, S".
                        contentDescription =
                            "${failedActivityInformationPage.contactMail.localize()}, ${label.emailLabel.localize()}, ${label.suffixLabel.localize()}"
                    }
                    .testTag("InfoPageFailedPopupEmail"),
                underlined = false,
                enabled = true,
                trailingIcon = R.drawable.ocbase_icon_arrow_top_right,
                onClick = {
                    onContact?.invoke(
                        failedActivityInformationPage.contactMail,
                        failedActivityInformationPage.contactMail
                    )
                    navigator?.sendEmail(failedActivityInformationPage.contactMail)
                }
            )
        }
    }
}

/**
 * Mirrors the email row, with these differences: the icon box uses iconSize instead of
 * iconSizeLarge, the icon is the call drawable, the button is underlined and has no trailing icon,
 * and a click dials the number.
 */
@Composable
fun InfoPageSupportPhoneNumber(
    failedActivityInformationPage: FailedActivityInformationPage,
    navigator: ExternalLinkNavigator? = null,
    onContact: ((String, String) -> Unit)? = null
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacing, Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        // The circle is declared before the call icon, so the icon draws over it.
        Box(
            modifier = Modifier
                .padding(OCTheme.dimens.padding)
                .width(OCTheme.dimens.iconSize)
                .height(OCTheme.dimens.iconSize),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.ocbase_circle),
                contentDescription = null
            )
            Image(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(id = R.drawable.ocbase_icon_call),
                contentScale = ContentScale.Inside,
                contentDescription = null,
            )
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ocTextFromString(
                text = failedActivityInformationPage.contactNumberTitle,
                color = OCTheme.colors.textPrimary,
                style = OCTheme.typography.title.copy(letterSpacing = OCTheme.dimens.lineHeight),
                textAlign = TextAlign.Left,
            )

            // The test tag "InfoPageFailedPopupContact" differs from the email row's tag, so each
            // button can be found on its own.
            OCTextButton(
                title = failedActivityInformationPage.contactNumber,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        val label = failedActivityInformationPage.a11y
                        // Same three-part, comma-joined description as the email row, but the
                        // middle part is numberLabel.
                        contentDescription =
                            "${failedActivityInformationPage.contactNumber.localize()}, ${label.numberLabel.localize()}, ${label.suffixLabel.localize()}"
                    }
                    .testTag("InfoPageFailedPopupContact"),
                underlined = true,
                enabled = true,
                onClick = {
                    onContact?.invoke(
                        failedActivityInformationPage.contactNumber,
                        failedActivityInformationPage.contactNumber
                    )
                    navigator?.dialNumber(failedActivityInformationPage.contactNumber)
                }
            )
        }
    }
}
