/*
 * Renders a deprecated Material 3 Snackbar styled as a toast, with its colors picked from the
 * OCToastBackgroundColor variant. The variant chooses the text, icon tint and container colors
 * from OCTheme. Error toasts also put a localized error description into the snackbar's semantics.
 * An alert icon and a spacer come before the title only when a content description is passed, and
 * the title is drawn with the theme's toast text style. The optional action content and its
 * placement go straight to the Snackbar.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

@Deprecated("OCToast is deprecated")
@Composable
fun OCToast(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: OCToastBackgroundColor = ToastDefaultBackground,
    contentDescription: String? = null,
    action: (@Composable () -> Unit)? = null,
    actionOnNewLine: Boolean = false,
) {
    // This when has no else branch, so it must cover every variant. A new OCToastBackgroundColor
    // subtype needs a branch here and in the container color choice below.
    val textColor = when (backgroundColor) {
        ToastDefaultBackground -> OCTheme.colors.defaultTextColor
        ToastSuccessBackground -> OCTheme.colors.successTextColor
        ToastErrorBackground -> OCTheme.colors.errorTextColor
    }

    // Only error toasts use the error color for the icon tint. Success toasts keep the default
    // icon color, even though their text uses the success color.
    val iconTintColor = if (backgroundColor == ToastErrorBackground)
        OCTheme.colors.errorTextColor else OCTheme.colors.defaultTextColor

    val containerColor = when (backgroundColor) {
        ToastDefaultBackground -> OCTheme.colors.defaultContainerColor
        ToastSuccessBackground -> OCTheme.colors.successContainerColor
        ToastErrorBackground -> OCTheme.colors.errorContainerColor
    }

    // Non-error toasts get an empty string here, and the semantics block below still assigns it.
    val contentDescriptionAddition = if (backgroundColor == ToastErrorBackground)
        stringResource(id = R.string.error_icon_description) else ""

    val shape = RoundedCornerShape(OCTheme.dimens.cornerRadius)

    // The landscape margins and semantics are applied after the caller's modifier, and the test
    // tag comes last.
    androidx.compose.material3.Snackbar(

        modifier = modifier
            .then(
                Modifier
                    .landscapeMargin(
                        start = OCTheme.dimens.screenMargin,
                        end = OCTheme.dimens.screenMargin
                    )
                    .semantics {
                        this.contentDescription = contentDescriptionAddition
                    }
            )
            .testTag("SnackBar"),
        action = action,
        actionOnNewLine = actionOnNewLine,
        shape = shape,
        containerColor = containerColor
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The alert icon is only shown when a content description is given
            if (contentDescription != null) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .padding(OCTheme.dimens.innerPadding)
                        .size(OCTheme.dimens.iconSize)
                        .size(OCTheme.dimens.iconSize)
                        .align(Alignment.CenterVertically)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_ownit_alert),
                        contentDescription = null,
                        tint = iconTintColor,
                        modifier = Modifier
                            .clearAndSetSemantics {
                                // The icon's description comes only from this block, because the
                                // Icon's own contentDescription parameter is null.
                                this.contentDescription = contentDescription
                            }
                            .testTag("Icon")
                    )
                }

                Spacer(modifier = Modifier.padding(start = OCTheme.dimens.spacing))
            }

            // The theme line height and the variant's text color override those in the toast text
            // style.
            ocTextFromString(
                text = title,
                modifier = Modifier.testTag("Text"),
                style = OCTheme.typography.toastText.copy(
                    color = textColor,
                    lineHeight = OCTheme.dimens.lineHeight
                )
            )
        }
    }
}
