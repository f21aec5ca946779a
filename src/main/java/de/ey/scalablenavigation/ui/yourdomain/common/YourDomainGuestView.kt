/*
 * Renders a centered title and description, then one info card per item in the model's list,
 * inside a horizontally padded column. Each card gets its icon from categoryIconMap. Tapping a
 * card first navigates to the item's deeplink and then reports a tap event. Navigation and
 * tracking come in as caller-supplied callbacks, so this composable keeps no state of its own.
 */
package de.ey.scalablenavigation.ui.yourdomain.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.scalablenavigation.R

/**
 * trackAction takes an event name, a label, an element type and an optional fourth value; this
 * view always passes null for the fourth.
 */
@Composable
fun YourDomainGuestView(
    model: YourDomainGuestEmptyModel,
    navigateToPlugin: (String) -> Unit,
    trackAction: (String, String, String, String?) -> Unit,
) {
    OCColumn(
        modifier = Modifier
            .padding(horizontal = OCTheme.dimens.spacingDefault)
    ) {
        // The title is flagged as a heading, and its top padding separates it from the top edge of
        // the column.
        ocTextFromString(
            text = model.title,
            modifier = Modifier.padding(
                top = OCTheme.dimens.spacingDefault,
                bottom = OCTheme.dimens.titleBottomSpacing
            ),
            style = OCTheme.typography.titleStyle.copy(
                color = OCTheme.colors.titleTextColor,
                textAlign = TextAlign.Center,
                lineHeight = OCTheme.dimens.titleLineHeight
            ),
            isHeading = true
        )

        ocTextFromString(
            text = model.description,
            modifier = Modifier.padding(
                bottom = OCTheme.dimens.descriptionBottomSpacing
            ),
            style = OCTheme.typography.bodyStyle.copy(
                color = OCTheme.colors.bodyTextColor,
                textAlign = TextAlign.Center,
                lineHeight = OCTheme.dimens.bodyLineHeight
            )
        )
        // Cards appear in list order. An empty list shows only the title and description.
        model.itemList.forEach {

            // The icon lookup lowercases item.icon, so "Goals" matches the "goals" key. Any name
            // missing from the map falls back to the coolbox drawable. The tap event uses the
            // card's button text as its label.
            OCInformationCardView(
                modifier = Modifier.padding(bottom = OCTheme.dimens.spacingDefault),
                description = it.description,
                buttonConfig = ButtonConfig(
                    text = it.buttonText
                ),
                imagePosition = OCInfoCardImagePosition.CenterVertical,
                icon = {
                    val drawableResId = categoryIconMap[it.icon.lowercase()]
                        ?: R.drawable.ocd_coolbox // fallback

                    Image(
                        painter = painterResource(id = drawableResId),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                },
                onClick = {
                    navigateToPlugin.invoke(it.deeplink)
                    trackAction.invoke(
                        "ScalableNavigation_YourDomainHistory_Info_Card_Tap_Action",
                        it.buttonText,
                        "Button/Link", null
                    )
                }
            )

        }

    }
}
