/*
 * Renders OCTextButton in a set of device previews covering the enabled and disabled states, with
 * and without underline, a leading icon, a trailing icon, both icons, and longer titles. Each
 * function takes no parameters and stands alone, so the previews share no state and need no call
 * order. Every preview passes an empty click handler, so clicking does nothing.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R

@DevicePreviews
@Composable
fun PreviewTextButtonActive() {
  // Each preview is wrapped in OCTheme so OCTextButton renders with the OC theme rather
  // than bare defaults.
  OCTheme {
    OCTextButton(
      title = "Text Button",
      onClick = {},)
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonActiveUnderlined() {
  OCTheme {
    OCTextButton(
      title = "Text Button",
      underlined = true,
      onClick = {})
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonLeftIconActive() {
  OCTheme {
    OCTextButton(
      title = "Text Button",
      leadingIcon = R.drawable.ic_arrow_back,
      onClick = {})
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonRightIconActive() {
  OCTheme {
    OCTextButton(
      title = "Text Button",
      trailingIcon = R.drawable.ic_arrow_back,
      onClick = {},)
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonBothIconActive() {
  OCTheme {
    // Pairs both icons with a longer title than the single-icon previews use, so all three parts
    // appear together.
    OCTextButton(
      title = "A very long text",
      leadingIcon = R.drawable.ic_arrow_back,
      trailingIcon = R.drawable.ic_arrow_back,
      onClick = {})
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonBothIconLongText() {
  OCTheme {
    // A still longer title, to show how the button lays out more text between two icons.
    OCTextButton(
      title = "Another very, very long text",
      leadingIcon = R.drawable.ic_arrow_back,
      trailingIcon = R.drawable.ic_arrow_back,
      onClick = {})
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonInactive() {
  OCTheme {
    // The disabled previews repeat the earlier layouts with only enabled set to false.
    OCTextButton(
      title = "Text Button",
      enabled = false,
      onClick = {},)
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonInactiveUnderlined() {
  OCTheme {
    OCTextButton(
      title = "Text Button",
      enabled = false,
      underlined = true,
      onClick = {},)
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonLeftIconInActive() {
  OCTheme {
    OCTextButton(
      title = "Text Button",
      leadingIcon = R.drawable.ic_arrow_back,
      enabled = false,
      onClick = {},)
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonRightIconInActive() {
  OCTheme {
    OCTextButton(
      title = "Text Button",
      trailingIcon = R.drawable.ic_arrow_back,
      enabled = false,
      onClick = {},)
  }
}

@DevicePreviews
@Composable
fun PreviewTextButtonBothIconInActive() {
  OCTheme {
    OCTextButton(
      title = "Text Button",
      leadingIcon = R.drawable.ic_arrow_back,
      trailingIcon = R.drawable.ic_arrow_back,
      enabled = false,
      onClick = {},)
  }
}
