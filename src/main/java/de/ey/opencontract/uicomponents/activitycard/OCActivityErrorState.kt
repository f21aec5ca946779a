/*
 * Lays out an activity card's error state as a top-aligned, horizontally centered column: an
 * optional illustration, then the model's title and description in the theme's title and body
 * styles, then a text button. Test tags on the title, description and button let UI tests find
 * them. The button forwards clicks to onButtonClick when one is given.
 */
package de.ey.opencontract.uicomponents.activitycard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

@Composable
internal fun OCActivityErrorState(
    errorModel: OCActivityCardErrorStateModel,
    styleModel: OCActivityCardStyleModel? = null,
    illustration: (@Composable () -> Unit)? = null,
    onButtonClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(OCTheme.dimens.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null illustration emits nothing, so the title becomes the first child, separated from
        // the top edge only by the column padding and its own top spacing.
        illustration?.invoke()
        ocTextFromString(
            text = errorModel.title,
            modifier = Modifier
                .testTag("ErrorStateTitle")
                .padding(top = OCTheme.dimens.spacing, bottom = OCTheme.dimens.spacing),
            style = OCTheme.typography.titleStyle.copy(
                color = OCTheme.colors.textColor,
                letterSpacing = OCTheme.dimens.letterSpacing
            ),
            textAlign = TextAlign.Center,
        )

        // The description gets only bottom spacing, because the title's bottom spacing already
        // separates the two.
        ocTextFromString(
            text = errorModel.description,
            modifier = Modifier
                .testTag("ErrorStateDescription")
                .padding(bottom = OCTheme.dimens.spacing),
            style = OCTheme.typography.bodyStyle.copy(
                color = OCTheme.colors.textColor,
                letterSpacing = OCTheme.dimens.letterSpacing
            ),
            textAlign = TextAlign.Center
        )
        // The button is always enabled; when onButtonClick is null, a click does nothing instead
        // of failing.
        OCTextButton(
            onClick = {
                if (onButtonClick != null) {
                    onButtonClick()
                }
            },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTag("ErrorStateButtonText"),
            title = errorModel.buttonText,
            enabled = true
        )
    }
}
