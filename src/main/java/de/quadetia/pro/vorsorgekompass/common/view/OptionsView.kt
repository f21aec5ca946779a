/*
 * Renders a list of options as a single bordered, rounded card in which each entry becomes a row
 * of title and description text beside an image loaded from its URL. The card's styling, spacing
 * and text styles all come from OCTheme, so the layout follows whatever dimensions and colors that
 * theme supplies. Rows are stacked top to bottom in list order, with horizontal dividers between
 * neighbours. An empty list still draws the bordered, padded card, just with no rows inside.
 */
package de.quadetia.pro.vorsorgekompass.common.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.vorsorgekompass.R

@Composable
fun OptionsView(optionsData: List<OptionsData>) {
    OCTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = OCTheme.dimens.borderWidth,
                    color = OCTheme.colors.borderColor,
                    shape = RoundedCornerShape(OCTheme.dimens.cornerRadius)
                )
                .background(
                    color = OCTheme.colors.backgroundColor,
                    shape = RoundedCornerShape(OCTheme.dimens.cornerRadius)
                )
                .padding(
                    OCTheme.dimens.contentPadding,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The index is read only to decide whether a divider follows the current row.
            optionsData.forEachIndexed { index, data ->
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) gives the text column all width left over after the fixed-size
                    // image, so the image stays at the row's end and long text wraps instead of
                    // pushing it out; the end padding keeps a gap between text and image.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = OCTheme.dimens.itemSpacing)
                        ,
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The same test tags are applied in every row, so a lookup by tag matches
                        // one node per option rather than a single node.
                        ocTextFromString(
                            text = data.title,
                            modifier = Modifier.testTag("StartScreeningNoTitle"),
                            color = OCTheme.colors.textColor,
                            style = OCTheme.typography.titleStyle,
                        )

                        Spacer(modifier = Modifier.height(OCTheme.dimens.spacing))

                        ocTextFromString(
                            text = data.description,
                            modifier = Modifier.testTag("StartScreeningNoText"),
                            color = OCTheme.colors.textColor,
                            style = OCTheme.typography.bodyStyle,
                        )
                    }

                    // The request is built again on each recomposition; the placeholder drawable
                    // is shown while loading and also when loading fails.
                    val context = LocalContext.current
                    val req = ImageRequest.Builder(context)
                        .data(data.imageUrl)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .build()


                    // The placeholder and error painters are also given here, alongside the ones
                    // on the request. A null contentDescription marks the image as decorative for
                    // accessibility. FillHeight scales the image to the fixed imageHeight, so a
                    // wide picture can be cropped at the imageWidth bounds.
                    AsyncImage(
                        model = req,
                        contentDescription = null,
                        modifier = Modifier
                            .width(OCTheme.dimens.imageWidth)
                            .height(OCTheme.dimens.imageHeight),
                        placeholder = painterResource(R.drawable.placeholder),
                        error = painterResource(R.drawable.placeholder),
                        contentScale = ContentScale.FillHeight,
                    )

                }

                // Divider between items, none after the last one
                if (index < optionsData.size - 1) {
                    // With three options, dividers are drawn after index 0 and index 1, because 2
                    // < 2 is false. The vertical contentPadding spaces each divider evenly from
                    // the rows above and below it.
                    OCDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = OCTheme.dimens.contentPadding),
                        type = DividerType.Horizontal
                    )
                }
            }


        }
    }
}
