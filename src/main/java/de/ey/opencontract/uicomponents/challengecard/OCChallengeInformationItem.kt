/*
 * Renders one challenge information line, a themed icon next to themed text in a centred row, then
 * adds a spacer after the row. The spacer is a sibling of the row, so the caller's layout decides
 * where it lands.
 */
package de.ey.opencontract.uicomponents.challengecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

@Composable
fun ChallengeInformationItem(model: OCChallengeInformationModel) {
  // Children sit itemSpacing apart and are centred as a group, and the icon and text line up on
  // their vertical centres.
  Row(
    horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.itemSpacing, Alignment.CenterHorizontally),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // A null content description leaves the icon undescribed for accessibility, and model.icon
    // must be a drawable resource id.
    Icon(painterResource(model.icon), null, tint = OCTheme.colors.informationIconColor)
    // The text style keeps the theme's information typography but overrides its colour and letter
    // spacing.
    ocTextFromString(
      model.informationText,
      style = OCTheme.typography.informationTextStyle.copy(
        color = OCTheme.colors.informationTextColor,
        letterSpacing = OCTheme.dimens.textLetterSpacing,
      ),
    )
  }
  Spacer(Modifier.padding(top = OCTheme.dimens.itemSpacing))
}
