/*
 * Renders a single information card by wrapping the button label and icon id into a ButtonConfig.
 * It hands that config to OCInformationCardView together with the description, the click callback
 * and an image slot drawn from imageResId. Test tags on the card and on its image let UI tests
 * locate both.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView

@Composable
fun InfoCardView(
    description : String,
    buttonText : String,
    // drawable resource id of the default button icon
    buttonIconResId : Int = 2131231127,
    imageResId : Int,
    buttonAction : () -> Unit,

    ) {

    val infoCardConfig =
            ButtonConfig(
                text = buttonText,
                iconResID = buttonIconResId,
            )
    // Horizontal padding comes from the theme's default spacing. The image is sized to imageSize
    // in both width and height, so it is always square, and its null contentDescription keeps it
    // out of accessibility announcements.
    OCInformationCardView(
        modifier = Modifier.padding(horizontal = OCTheme.dimens.defaultSpacing).
        testTag("MeineAnliegenInfoCard"),
        description = description,
        buttonConfig = infoCardConfig,
        onClick = buttonAction,
        image = {
            Image( painter = painterResource(id = imageResId), contentDescription = null,
                modifier = Modifier
                    .width(OCTheme.dimens.imageSize)
                    .height(OCTheme.dimens.imageSize)
                    .testTag("MeineAnliegenInfoCardImageView")

            )
        }
    )
}
