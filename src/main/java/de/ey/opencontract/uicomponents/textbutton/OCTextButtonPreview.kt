package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun PreviewTextButtonActive() {
  // Each preview is wrapped in OCTheme so OCTextButton renders with the OC theme rather
  // than bare defaults.
  OCTheme {
    OCTextButton(
      text = "Text Button",
      onClick = {},
    )
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonActiveUnderlined() {
  OCTheme {
    OCTextButton(
      text = "Text Button",
      underline = true,
      onClick = {}
    )
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonLeftIconActive() {
  OCTheme {
    OCTextButton(
      text = "Text Button",
      icon = Icons.IC_ARROW_LEFT_24,
      iconPosition = OCTextButtonIconPosition.LEFT,
      onClick = {}
    )
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonRightIconActive() {
  OCTheme {
    OCTextButton(
      text = "Text Button",
      icon = Icons.IC_ARROW_RIGHT_24,
      iconPosition = OCTextButtonIconPosition.RIGHT,
      onClick = {},
    )
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonBothIconActive() {
  OCTheme {
    // BOTH still takes the single icon argument; no separate icon is given for the other side.
    OCTextButton(
      text = "A very long text",
      icon = Icons.IC_ARROW_RIGHT_24,
      iconPosition = OCTextButtonIconPosition.BOTH,
      onClick = {}
    )
  }
}

/**
 * Same setup as the previous preview with a longer label, showing the text laid out between two
 * icons.
 */
@DevicePreviews
@Composable
fun PreviewTextButtonBothIconLongText() {
  OCTheme {
    OCTextButton(
      text = "Another very, very long text",
      icon = Icons.IC_ARROW_RIGHT_24,
      iconPosition = OCTextButtonIconPosition.BOTH,
      onClick = {}
    )
  }
}

/**
 * Disabled counterparts of the previews above, covering plain, underlined and each icon position.
 */
@DevicePreviews
@Composable
fun PreviewTextButtonInactive() {
  OCTheme {
    OCTextButton(
      text = "Text Button",
      enabled = false,
      onClick = {},
    )
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonInactiveUnderlined() {
  OCTheme {
    OCTextButton(
      text = "Text Button",
      enabled = false,
      underline = true,
      onClick = {},
    )
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonLeftIconInActive() {
  OCTheme {
    OCTextButton(
      text = "Text Button",
      enabled = false,
      icon = Icons.IC_ARROW_LEFT_24,
      iconPosition = OCTextButtonIconPosition.LEFT,
      onClick = {},
    )
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonRightIconInActive() {
  OCTheme {
    OCTextButton(
      text = "Text Button",
      enabled = false,
      icon = Icons.IC_ARROW_RIGHT_24,
      iconPosition = OCTextButtonIconPosition.RIGHT,
      onClick = {},
    )
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonBothIconInActive() {
  OCTheme {
    OCTextButton(
      text = "Text Button",
      enabled = false,
      icon = Icons.IC_ARROW_RIGHT_24,
      iconPosition = OCTextButtonIconPosition.BOTH,
      onClick = {},
    )
  }
}
