/*
 * Builds preview content for OCListButtonItem as composable lambdas, one per layout variant. Every
 * list-item lambda here passes a separate lambda as its trailing content, and that lambda draws an
 * OCTextButton titled "Button". The variants differ in their caption, their icon, their long text,
 * and the positions set for the caption and the leading content.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.listitem.OCListButtonItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

/**
 * The empty onClick means tapping does nothing, so only the button's look is previewed.
 */
internal val textButtonPreview: @Composable () -> Unit =
    {
        OCTextButton(onClick = {}, title = "Button")
    }

internal val listButtonItemDefaultPreview: @Composable () -> Unit =
    {
        OCListButtonItem(
            text = "Text",
            trailingContent = textButtonPreview
        )
    }

internal val textButtonAltPreview: @Composable () -> Unit =
    {
        OCTextButton(onClick = {}, title = "Button")
    }

/**
 * Sets captionPosition to Top, which the default preview leaves unset.
 */
internal val listButtonItemCaptionPreview: @Composable () -> Unit =
    {
        OCListButtonItem(
            text = "Text",
            trailingContent = textButtonAltPreview,
            caption = "Caption",
            captionPosition = OCListItemPosition.Top
        )
    }

internal val listButtonItemTopPreview: @Composable () -> Unit =
    {
        OCTextButton(onClick = {}, title = "Button")
    }

/**
 * Uses long multi-sentence text and caption to show how the item lays out content that wraps;
 * neither position is set.
 */
internal val listButtonItemLoremPreview: @Composable () -> Unit =
    {
        OCListButtonItem(
            text = "Adipiscing singulis suas ex alienum dolore. Mauris porttitor cursus cras legere " +
                "mandamus. Gravida assueverit ignota vituperatoribus elitr.",
            trailingContent = listButtonItemTopPreview,
            caption = "Libero vulputate tibique natoque per. Blandit intellegebat suscipit ius mi sumo " +
                "leo liber vel potenti."
        )
    }

internal val listButtonItemIconPreview: @Composable () -> Unit =
    {
        OCTextButton(onClick = {}, title = "Button")
    }

/**
 * Adds an icon through iconRes with no caption, so the icon layout is seen alone.
 */
internal val listButtonItemTestPreview: @Composable () -> Unit =
    {
        OCListButtonItem(
            text = "Text",
            trailingContent = listButtonItemIconPreview,
            // drawable resource id
            iconRes = 2131231291,
        )
    }

internal val textButtonTopPreview: @Composable () -> Unit =
    {
        OCTextButton(onClick = {}, title = "Button")
    }

/**
 * Combines caption and icon, with Top set for both leadingPosition and captionPosition.
 */
internal val listButtonItemPositionPreview: @Composable () -> Unit =
    {
        OCListButtonItem(
            text = "Text",
            trailingContent = textButtonTopPreview,
            caption = "Caption",
            // drawable resource id
            iconRes = 2131231291,
            leadingPosition = OCListItemPosition.Top,
            captionPosition = OCListItemPosition.Top
        )
    }
