package de.ey.opencontract.uicomponents.healthgoalcard.imagewithtext

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.OCInfoItemConfiguration

/**
 * Fallback drawn by OCHealthGoalCardImageWithText whenever infoItem.icon is null.
 */
@Composable
fun DefaultIcon() {
  Icon(
    painter = painterResource(id = R.drawable.ic_outline_person_24),
    contentDescription = "Default Icon",
  )
}

/**
 * A composable that displays an image with text.
 *
 * This component shows an image along with a text. The position
 * of the image relative to the text is configurable using the
 * `isLeading` property of [infoItem], and the style of the text can be customized.
 *
 * @param infoItem The configuration object for the text and its associated icon.
 * @param modifier The modifier to apply to the root Row layout.
 * @param style The style of the text.
 */
@Composable
fun OCHealthGoalCardImageWithText(
  infoItem: OCInfoItemConfiguration,
  modifier: Modifier = Modifier,
  style: TextStyle = OCTheme.typography.body1.copy(color = OCTheme.colors.textColor),
) {
  // Start or End only matters when the modifier makes the Row wider than its content; it packs
  // everything toward the icon's side.
  Row(
    modifier = modifier,
    horizontalArrangement =
      if (infoItem.isLeading) Arrangement.Start
      else Arrangement.End,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Both branches hold the same three children in reversed order, so a change to one branch
    // belongs in the other too.
    if (infoItem.isLeading) {
      // A null altText becomes an empty description on the icon box; mergeDescendants = false
      // keeps the icon's own semantics apart from the text.
      Box(modifier = Modifier.semantics(mergeDescendants = false) {
        contentDescription = (infoItem.altText ?: "")
      }) {
        (infoItem.icon ?: { DefaultIcon() }).invoke()
      }
      Spacer(modifier = Modifier.width(OCTheme.dimens.spacing))
      ocTextFromString(
        text = infoItem.text,
        style = style)
    } else {
      ocTextFromString(text = infoItem.text, style = style)
      Spacer(modifier = Modifier.width(OCTheme.dimens.spacing))
      Box(modifier = Modifier.semantics(mergeDescendants = false) {
        contentDescription = (infoItem.altText ?: "")
      }) {
        (infoItem.icon ?: { DefaultIcon() }).invoke()
      }
    }
  }
}

@DevicePreviews
@Preview
@Composable
fun PreviewOCImageWithText() {
  // Uses isLeading = false, so this preview shows the text first and the icon trailing at the end.
  OCHealthGoalCardImageWithText(
    OCInfoItemConfiguration(
      icon = {
        Icon(
          painter = painterResource(id = R.drawable.ic_outline_person_24),
          contentDescription = stringResource(id = R.string.default_icon_doc)
        )
      },
      text = "In Kooperation mit",
      isLeading = false
    )
  )
}
