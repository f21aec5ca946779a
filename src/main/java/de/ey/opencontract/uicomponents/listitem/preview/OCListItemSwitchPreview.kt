/*
 * Five device previews show a list item with a Switch in its trailing slot, each wrapped in
 * OCTheme so the item renders with the app theme. The previews differ only in the arguments passed
 * to OCListItem: how long the text is, whether a caption or a leading Face icon is present, and
 * whether lead and trail sit at CenterVertical or Top.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition

/**
 * Each Switch is fixed at checked = true with an empty onCheckedChange, so tapping it in an
 * interactive preview leaves it checked. Every onClick here is also a no-op.
 */
@DevicePreviews
@Composable
fun OCListSwitchPreview() {
    OCTheme {
        OCListItem(
            onClick = {},
            text = "Text",
            trailContent = {
                Switch(
                    checked = true,
                    onCheckedChange = {}
                )
            },
            caption = "Caption",
            trailPosition = OCListItemPosition.CenterVertical
        )
    }
}

@DevicePreviews
@Composable
fun OCListSwitchLongTextCaptionPreview() {
    OCTheme {
        // The text and caption are longer than in the other previews, to show the row with more
        // content beside the switch.
        OCListItem(
            onClick = {},
            text = "Lorem ipsum ",
            trailContent = {
                Switch(
                    checked = true,
                    onCheckedChange = {}
                )
            },
            caption = "Lorem ipsum Lorem ipsum Lorem ipsum ",
            trailPosition = OCListItemPosition.CenterVertical
        )
    }
}

@DevicePreviews
@Composable
fun OCListSwitchCaptionPreview() {
    OCTheme {
        // These are the same arguments as in OCListSwitchPreview, so both previews render the same
        // item.
        OCListItem(
            onClick = {},
            text = "Text",
            trailContent = {
                Switch(
                    checked = true,
                    onCheckedChange = {}
                )
            },
            caption = "Caption",
            trailPosition = OCListItemPosition.CenterVertical
        )
    }
}

@DevicePreviews
@Composable
fun OCListSwitchLeadIconPreview() {
    OCTheme {
        // No caption argument is passed here, so this preview shows the leading icon with the text
        // alone.
        OCListItem(
            onClick = {},
            text = "Text",
            leadContent = { Icon(Icons.Default.Face, contentDescription = null) },
            trailContent = {
                Switch(
                    checked = true,
                    onCheckedChange = {}
                )
            },
            trailPosition = OCListItemPosition.CenterVertical
        )
    }
}

@DevicePreviews
@Composable
fun OCListSwitchLeadIconPositionTopPreview() {
    OCTheme {
        // Lead and trail are both set to Top. Only the Switch gets 10 dp of top padding, which
        // moves it down inside its top-aligned slot.
        OCListItem(
            onClick = {},
            text = "Text",
            leadContent = { Icon(Icons.Default.Face, contentDescription = null) },
            leadPosition = OCListItemPosition.Top,
            trailContent = {
                Switch(
                    checked = true,
                    onCheckedChange = {},
                    modifier = Modifier.padding(top = 10.dp)
                )
            },
            caption = "Caption",
            trailPosition = OCListItemPosition.Top
        )
    }
}
