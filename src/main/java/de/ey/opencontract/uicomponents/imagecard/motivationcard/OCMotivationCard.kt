/*
 * Renders a clickable card with an image area on top and a column of title, description and
 * caller-supplied pill content below it. A bookmark toggle sits over the top end corner of the
 * image. OCMotivationCard builds the outer Card with its click and accessibility semantics, then
 * passes the model and slots to OCMotivationCardContent. That function picks the image height and
 * bookmark icon from isExpanded and resolves the text styles. MotivationCardImage and
 * MotivationCardText are the leaf helpers for the image box and the shortened texts, and all
 * colors, sizes and typography come from OCTheme.
 */
package de.ey.opencontract.uicomponents.imagecard.motivationcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.imagecard.OCMotivationCardModel
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

/**
 * Fills the given bounds with the caller content, or with a cropped placeholder drawable when none
 * is given; the placeholder has no content description, so accessibility services skip it.
 */
@Composable
private fun MotivationCardImage(modifier: Modifier, content: @Composable (() -> Unit)? = null) {
    // propagateMinConstraints passes the box's minimum size to its child, so with the full width
    // and fixed height set by the caller, the image or custom content is stretched to cover the
    // whole area instead of keeping its own size.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
        propagateMinConstraints = true,
    ) {
        if (content != null) {
            content()
        } else {
            Image(
                painter = painterResource(id = R.drawable.ic_dummy_image),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Full-width text with a test tag; text that needs more than maxLines lines is cut off with an
 * ellipsis.
 */
@Composable
fun MotivationCardText(text: String, style: TextStyle, maxLines: Int, testTag: String) {
    ocTextFromString(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(testTag),
        text = text,
        style = style,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * OCMotivationCard
 *
 * @param modifier modifier applied to the card
 * @param oCMotivationCardModel texts and optional text styles of the card
 * @param bookmarkIconComposable icon shown in the bookmark button when [isExpanded] is true
 * @param unBookmarkIconComposable icon shown in the bookmark button when [isExpanded] is false
 * @param isExpanded selects the bookmark icon and the taller image height
 * @param onClick action performed when the card is clicked
 * @param onBookmarkClicked action performed when the bookmark button is clicked
 * @param pillComposable content shown below the texts
 * @param imageComposable image content; a placeholder image is shown when null
 */
@Composable
fun OCMotivationCard(
    modifier: Modifier = Modifier,
    oCMotivationCardModel: OCMotivationCardModel,
    bookmarkIconComposable: @Composable (Modifier) -> Unit,
    unBookmarkIconComposable: @Composable (Modifier) -> Unit,
    isExpanded: Boolean,
    onClick: (() -> Unit)? = {},
    onBookmarkClicked: () -> Unit,
    pillComposable: @Composable () -> Unit,
    imageComposable: (@Composable () -> Unit)? = null,
) {

    val colors = OCTheme.colors
    val dimens = OCTheme.dimens

    // The caller's modifier is applied first, followed by the landscape margins, merged semantics
    // and the click handler. onClick is nullable: the clickable modifier is attached either way
    // and invokes onClick only when it is non-null. All four elevation states use the same value,
    // so the card does not lift when pressed, focused or hovered.
    Card(
        modifier = modifier.then(
            Modifier
                .landscapeMargin(start = dimens.spacingDefault, end = dimens.spacingDefault)
                .semantics(mergeDescendants = true) {
                    // With mergeDescendants, the texts inside become part of this one node, so the
                    // whole card is read out as a single button.
                    role = Role.Button
                }
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onClick?.invoke() }
        ),
        shape = RoundedCornerShape(dimens.spacingSmall),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
        elevation = CardDefaults.cardElevation(
            defaultElevation = dimens.elevationDefault,
            pressedElevation = dimens.elevationDefault,
            focusedElevation = dimens.elevationDefault,
            hoveredElevation = dimens.elevationDefault,
        ),
    ) {
        // Card lays out its content in a column, so the image box and the text column emitted by
        // this call stack vertically.
        OCMotivationCardContent(
            isExpanded = isExpanded,
            model = oCMotivationCardModel,
            imageComposable = imageComposable,
            bookmarkIconComposable = bookmarkIconComposable,
            unBookmarkIconComposable = unBookmarkIconComposable,
            pillComposable = pillComposable,
            onBookmarkClicked = onBookmarkClicked,
        )
    }
}

/**
 * Emits two stacked children into the Card's column: an image box with the bookmark button
 * overlaid, then the text column.
 */
@Composable
private fun OCMotivationCardContent(
    isExpanded: Boolean,
    model: OCMotivationCardModel,
    imageComposable: (@Composable () -> Unit)?,
    bookmarkIconComposable: @Composable (Modifier) -> Unit,
    unBookmarkIconComposable: @Composable (Modifier) -> Unit,
    pillComposable: @Composable (() -> Unit),
    onBookmarkClicked: () -> Unit,
) {

    val colors = OCTheme.colors
    val dimens = OCTheme.dimens
    val typography = OCTheme.typography

    // A title style set on the model is used as is. Only when it is null is the theme's card title
    // style copied with the primary text color, the title letter spacing and centred alignment.
    val titleStyle = model.style.titleTextStyle ?: typography.cardTitle.copy(
        color = colors.textPrimary,
        letterSpacing = dimens.titleLetterSpacing,
        textAlign = TextAlign.Center,
    )
    // Same fallback rule as the title, using the card body style and the description letter
    // spacing.
    val descriptionStyle = model.style.descriptionTextStyle ?: OCTheme.typography.cardBody.copy(
        color = OCTheme.colors.textPrimary,
        letterSpacing = dimens.descriptionLetterSpacing,
        textAlign = TextAlign.Center,
    )

    // The outer box lets the bookmark button align to the top end and draw after the image, so it
    // sits on top of it.
    Box {
        Box {

            // For example, isExpanded true selects imageHeightExpanded and false selects
            // imageHeightCollapsed; the width always fills the card.
            val cardModelHeight =
                if (isExpanded) {
                    dimens.imageHeightExpanded
                } else {
                    dimens.imageHeightCollapsed
                }

            MotivationCardImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(cardModelHeight),
                content = imageComposable,
            )
        }

        // Bookmark button in the top end corner, drawn over the image
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = dimens.spacingDefault, end = dimens.paddingDefault)
                .width(dimens.bookmarkBoxWidth)
                .height(dimens.bookmarkBoxHeight)
                .background(
                    color = colors.bookmarkBackground,
                    shape = RoundedCornerShape(
                        bottomEnd = dimens.elevationDefault,
                        bottomStart = dimens.elevationDefault,
                    ),
                ),
        ) {
            // remember keyed on onBookmarkClicked keeps the same lambda instance across
            // recompositions and builds a new one only when the callback changes.
            IconButton(
                onClick = remember(onBookmarkClicked) {
                    {
                        onBookmarkClicked()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("MotivationCardIconButton"),
            ) {
                // isExpanded true shows the bookmark icon and false shows the unbookmark icon;
                // both get the same theme icon size.
                if (isExpanded) {
                    bookmarkIconComposable(
                        Modifier.size(dimens.iconSize)
                    )
                } else {
                    unBookmarkIconComposable(
                        Modifier.size(dimens.iconSize)
                    )
                }
            }
        }
    }

    // Alignment is Start, but each text fills the full width, so the centred default styles still
    // centre the text. spacedBy inserts spacingSmall only between children that are actually
    // emitted.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimens.paddingDefault),
        verticalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty title emits nothing, so no gap is reserved for it. For example, with both title
        // and description empty, only the pill remains in the column.
        if (model.title.isNotEmpty()) {
            MotivationCardText(
                text = model.title,
                style = titleStyle,
                maxLines = 2,
                testTag = "MotivationCardTextTitle",
            )
        }

        // The description may run to seven lines before the ellipsis, while the title stops at
        // two.
        if (model.description.isNotEmpty()) {
            MotivationCardText(
                text = model.description,
                style = descriptionStyle,
                maxLines = 7,
                testTag = "MotivationCardTextDescription",
            )
        }

        // The pill slot is always emitted last, whether or not any text is shown.
        pillComposable()
    }
}
