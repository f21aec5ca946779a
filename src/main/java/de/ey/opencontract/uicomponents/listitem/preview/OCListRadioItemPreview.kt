/*
 * Six device previews render OCListRadioItem inside OCTheme, all with selected = true and a no-op
 * onRadioClick, so a click never changes the radio state. They differ in which of caption, icon
 * resource and highlighted are passed, and in the OCListItemPosition given to the icon, caption
 * and radio button. Any argument left out takes the default declared by OCListRadioItem.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.listitem.OCListRadioItem

@DevicePreviews
@Composable
fun OCListRadioItemPreview() {
    OCTheme {
        OCListRadioItem(
            text = "Text",
            caption = "Caption",
            iconRes = R.drawable.ey_minicon_link,
            onRadioClick = {},
            selected = true
        )
    }
}

/**
 * This is the basic preview with highlighted = true added.
 */
@DevicePreviews
@Composable
fun OCListRadioItemAllPreview() {
    OCTheme {
        OCListRadioItem(
            text = "Text",
            caption = "Caption",
            highlighted = true,
            iconRes = R.drawable.ey_minicon_link,
            selected = true,
            onRadioClick = {},
        )
    }
}

/**
 * This one leaves out the caption and moves the icon to Top.
 */
@DevicePreviews
@Composable
fun OCListRadioItemTrail() {
    OCTheme {
        OCListRadioItem(
            text = "Text",
            iconRes = R.drawable.ey_minicon_link,
            selected = true,
            onRadioClick = {},
            iconPosition = OCListItemPosition.Top
        )
    }
}

/**
 * This one leaves out the icon and places the caption at Top.
 */
@DevicePreviews
@Composable
fun OCListRadioItemTruePreview() {
    OCTheme {
        OCListRadioItem(
            text = "Text",
            caption = "Caption",
            selected = true,
            onRadioClick = {},
            captionPosition = OCListItemPosition.Top
        )
    }
}

/**
 * This combines the two Top placements of the previous two previews.
 */
@DevicePreviews
@Composable
fun OCListRadioItemTopTruePreview() {
    OCTheme {
        OCListRadioItem(
            text = "Text",
            caption = "Caption",
            iconRes = R.drawable.ey_minicon_link,
            selected = true,
            onRadioClick = {},
            captionPosition = OCListItemPosition.Top,
            iconPosition = OCListItemPosition.Top
        )
    }
}

/**
 * Every option is used here: highlighted is on, the radio button and caption are at Bottom, and
 * the icon stays at Top.
 */
@DevicePreviews
@Composable
fun OCListRadioItemTopPreview() {
    OCTheme {
        OCListRadioItem(
            text = "Text",
            caption = "Caption",
            highlighted = true,
            iconRes = R.drawable.ey_minicon_link,
            selected = true,
            onRadioClick = {},
            radioPosition = OCListItemPosition.Bottom,
            captionPosition = OCListItemPosition.Bottom,
            iconPosition = OCListItemPosition.Top
        )
    }
}
