/*
 * Provides Compose previews of OCListItem. A set of internal lambdas holds fixed item
 * configurations, and a series of @DevicePreviews functions each build one item inline inside
 * OCTheme. Every preview function passes a no-op onClick. Together they cover caption, leading and
 * trailing icons, divider, semi-bold text, long text, colors taken from the disabled defaults, and
 * a custom trailing slot.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemDefaults
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition

/**
 * Only text is set, so every other parameter keeps the default declared by OCListItem.
 */
internal val listItemDefaultLambda: @Composable () -> Unit = {
    OCListItem(
        text = "Text"
    )
}

internal val listItemCaptionLambda: @Composable () -> Unit = {
    OCListItem(
        text = "Text",
        caption = "Caption"
    )
}

/**
 * Paragraph-length text and caption with no icons.
 */
internal val listItemLongTextLambda: @Composable () -> Unit = {
    OCListItem(
        text = "Adipiscing singulis suas ex alienum dolore. Mauris porttitor cursus cras legere mandamus. Gravida assueverit ignota vituperatoribus elitr.",
        caption = "Libero vulputate tibique natoque per. Blandit intellegebat suscipit ius mi sumo leo liber vel potenti."
    )
}

/**
 * The leading icon is passed as a fixed integer here, while the preview functions below use
 * R.drawable.ic_delete.
 */
internal val listItemIconLambda: @Composable () -> Unit = {
    OCListItem(
        text = "Text",
        leadIcon = 2131231291,
        leadIconDescription = "Test"
    )
}

/**
 * Draws the listitem_cutter drawable in a 1dp square. ContentScale.Crop scales it to fill that
 * square and cuts off whatever overflows. A null contentDescription marks the image as decorative
 * for accessibility services.
 */
internal val listItemImageLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.listitem_cutter),
        contentScale = ContentScale.Crop,
        contentDescription = null,
        modifier = Modifier.size(1.dp)
    )
}

/**
 * Each preview wraps the item in OCTheme, so the item is rendered with the same theme it
 * reads in the app; omitting the wrapper renders it without that theme.
 */
@DevicePreviews
@Composable
fun OCListItemPreview() = OCTheme {
    // The empty onClick lambda means that a click in an interactive preview does nothing.
    OCListItem(
        text = "Text",
        onClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewCaption() = OCTheme {
    OCListItem(
        text = "Text",
        caption = "Caption",
        onClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewCaptionLeadTrailIcon() = OCTheme {
    // Both icon slots use the same drawable and description, so the two differ only in position.
    OCListItem(
        text = "Text",
        caption = "Caption",
        leadIcon = R.drawable.ic_delete,
        leadIconDescription = "Test",
        trailIcon = R.drawable.ic_delete,
        trailIconDescription = "Test",
        onClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewCaptionTrailIcon() = OCTheme {
    OCListItem(
        text = "Text",
        caption = "Caption",
        trailIcon = R.drawable.ic_delete,
        trailIconDescription = "Test",
        onClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewDivider() = OCTheme {
    // The only preview that sets divider.
    OCListItem(
        text = "Text",
        divider = true,
        onClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewLeadIcon() = OCTheme {
    OCListItem(
        text = "Text",
        leadIcon = R.drawable.ic_delete,
        leadIconDescription = "Test",
        onClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewLeadIconTop() = OCTheme {
    // The only preview that sets leadPosition, and it is combined with a caption.
    OCListItem(
        text = "Text",
        caption = "Caption",
        leadIcon = R.drawable.ic_delete,
        leadIconDescription = "Test",
        leadPosition = OCListItemPosition.Top,
        onClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewLeadTrailIcon() = OCTheme {
    OCListItem(
        text = "Text",
        leadIcon = R.drawable.ic_delete,
        leadIconDescription = "Test",
        trailIcon = R.drawable.ic_delete,
        trailIconDescription = "Test",
        onClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewTextBold() = OCTheme {
    // semiBold changes only the text weight; everything else matches the basic preview.
    OCListItem(
        text = "Text",
        semiBold = true,
        onClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewTextBoldLeadTrailIcon() = OCTheme {
    OCListItem(
        text = "Text",
        semiBold = true,
        leadIcon = R.drawable.ic_delete,
        leadIconDescription = "Test",
        trailIcon = R.drawable.ic_delete,
        trailIconDescription = "Test",
        onClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewTextCaptionLong() = OCTheme {
    // Repeating short words makes both strings long without any single long word, so lines can
    // break between words.
    OCListItem(
        text = "Text Text Text Text Text Text Text Text Text Text Text Text",
        caption = "Caption Caption Caption Caption Caption Caption Caption Caption",
        onClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewTextColor() = OCTheme {
    // Colors come from OCListItemDefaults for enabled = false and are passed explicitly, while
    // onClick is still set, so the preview shows the disabled colors on an item that keeps its
    // click handler.
    OCListItem(
        text = "Text",
        caption = "Caption",
        textColor = OCListItemDefaults.textColor(enabled = false),
        captionColor = OCListItemDefaults.captionColor(enabled = false),
        onClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewTrailComposable() = OCTheme {
    // An empty Box draws nothing, so the trailing slot holds 24dp of blank space, showing that
    // custom trailing content is laid out in place of an icon.
    OCListItem(
        text = "Text",
        trailContent = { Box(Modifier.size(24.dp)) },
        onClick = {},
    )
}

@DevicePreviews
@Composable
fun OCListItemPreviewTrailIcon() = OCTheme {
    // Trailing icon alone, with no caption and no leading icon.
    OCListItem(
        text = "Text",
        trailIcon = R.drawable.ic_delete,
        trailIconDescription = "Test",
        onClick = {},
    )
}
