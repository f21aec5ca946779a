package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.listitem.OCListItem

/**
 * Only textItem is passed; every other parameter keeps the default of OCListItem.
 */
internal val listItemDefaultLambda: @Composable () -> Unit = {
    OCListItem(
        textItem = "Text"
    )
}

internal val listItemCaptionLambda: @Composable () -> Unit = {
    OCListItem(
        textItem = "Text",
        textCaption = "Caption"
    )
}

internal val listItemLongTextLambda: @Composable () -> Unit = {
    OCListItem(
        textItem = "Adipiscing singulis suas ex alienum dolore. Mauris porttitor cursus cras legere mandamus. Gravida assueverit ignota vituperatoribus elitr.",
        textCaption = "Libero vulputate tibique natoque per. Blandit intellegebat suscipit ius mi sumo leo liber vel potenti."
    )
}

internal val listItemIconLambda: @Composable () -> Unit = {
    OCListItem(
        textItem = "Text",
        iconResource = 2131231291,
        iconDescription = "Test"
    )
}

/**
 * Draws the drawable directly, not through OCListItem. A null contentDescription makes
 * accessibility services treat it as decorative, and ContentScale.Crop fills the bounds and clips
 * any overflow.
 */
internal val listItemImageLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.listitem_cutter),
        contentScale = ContentScale.Crop,
        contentDescription = null,
        modifier = Modifier.size(1.dp)
    )
}
