package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemDefaults
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition

/**
 * Each preview wraps the item in OCTheme, so the item is rendered with the same theme it
 * reads in the app; omitting the wrapper renders it without that theme.
 */
@DevicePreviews
@Composable
fun OCListItemPreview() = OCTheme {
    OCListItem(
        text = "Text",
        onItemClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewCaption() = OCTheme {
    OCListItem(
        text = "Text",
        caption = "Caption",
        onItemClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewCaptionLeadTrailIcon() = OCTheme {
    OCListItem(
        text = "Text",
        caption = "Caption",
        leadIcon = R.drawable.ic_delete,
        leadIconContentDesc = "Test",
        trailIcon = R.drawable.ic_delete,
        trailIconContentDesc = "Test",
        onItemClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewCaptionTrailIcon() = OCTheme {
    OCListItem(
        text = "Text",
        caption = "Caption",
        trailIcon = R.drawable.ic_delete,
        trailIconContentDesc = "Test",
        onItemClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewDivider() = OCTheme {
    OCListItem(
        text = "Text",
        isDividerVisible = true,
        onItemClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewLeadIcon() = OCTheme {
    OCListItem(
        text = "Text",
        leadIcon = R.drawable.ic_delete,
        leadIconContentDesc = "Test",
        onItemClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewLeadIconTop() = OCTheme {
    // A caption is set so the item is taller than one line; otherwise Top and centred icon
    // placement would look the same.
    OCListItem(
        text = "Text",
        caption = "Caption",
        leadIcon = R.drawable.ic_delete,
        leadIconContentDesc = "Test",
        leadIconPosition = OCListItemPosition.Top,
        onItemClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewLeadTrailIcon() = OCTheme {
    OCListItem(
        text = "Text",
        leadIcon = R.drawable.ic_delete,
        leadIconContentDesc = "Test",
        trailIcon = R.drawable.ic_delete,
        trailIconContentDesc = "Test",
        onItemClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewTextBold() = OCTheme {
    OCListItem(
        text = "Text",
        textBold = true,
        onItemClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewTextBoldLeadTrailIcon() = OCTheme {
    OCListItem(
        text = "Text",
        textBold = true,
        leadIcon = R.drawable.ic_delete,
        leadIconContentDesc = "Test",
        trailIcon = R.drawable.ic_delete,
        trailIconContentDesc = "Test",
        onItemClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewTextCaptionLong() = OCTheme {
    // Both strings are longer than one line, so this shows how text and caption wrap or truncate
    // when they exceed the available width.
    OCListItem(
        text = "Text Text Text Text Text Text Text Text Text Text Text Text",
        caption = "Caption Caption Caption Caption Caption Caption Caption Caption",
        onItemClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewTextColor() = OCTheme {
    // The colours come from OCListItemDefaults with enabled = false, while onItemClick is still
    // passed, so only the colours change here.
    OCListItem(
        text = "Text",
        caption = "Caption",
        textColor = OCListItemDefaults.textColor(enabled = false),
        captionColor = OCListItemDefaults.captionColor(enabled = false),
        onItemClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewTrailComposable() = OCTheme {
    // The empty 24 dp Box fills the trailing slot with a fixed size and no content, so the slot's
    // spacing can be judged on its own.
    OCListItem(
        text = "Text",
        trailComposable = { Box(Modifier.size(24.dp)) },
        onItemClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewTrailIcon() = OCTheme {
    OCListItem(
        text = "Text",
        trailIcon = R.drawable.ic_delete,
        trailIconContentDesc = "Test",
        onItemClick = {},
    )
}
