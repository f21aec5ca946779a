/*
 * Keeps ready-made composable lambdas as properties of a single object, so callers pass the same
 * lambda instances instead of building new ones each time. Most draw one small fixed piece:
 * nothing, a back arrow, a stretched banner image or an information card with sample text.
 * dialogLambda combines them by handing bannerImageLambda and cardColumnLambda to InfoScreen.
 * Those two properties are read when the dialog body runs, not when dialogLambda is created.
 */
package de.ey.commons.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.google.common.base.iconTint
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView

object ComposableSingletons {
    /**
     * Draws nothing, for slots that need a lambda but should stay empty.
     */
    val emptyContentLambda: @Composable () -> Unit =
        @Composable {
        }
    val arrowBackIconLambda: @Composable () -> Unit =
        @Composable {
            // A null contentDescription marks the arrow as decorative for accessibility services,
            // and the tint is taken from the current OCTheme colors.
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
                tint = OCTheme.colors.iconTint,
            )
        }
    val bannerImageLambda: @Composable () -> Unit =
        @Composable {
            // FillBounds stretches the drawable to the space the caller gives it without keeping
            // its aspect ratio.
            Image(
                painter = painterResource(R.drawable.eypredecessor),
                contentDescription = "",
                contentScale = ContentScale.FillBounds,
            )
        }
    val cardColumnLambda: @Composable () -> Unit =
        @Composable {
            // The plain Modifier adds no size or padding, so the card's width comes from the
            // caller and its content.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The fixed sample text includes a blank line, so the card receives two
                // paragraphs.
                OCInformationCardView(
                    cardText =
                        "More indentation can be set by additional non-breaking spaces; this is made easier (and arguably more readable) with the {{nbsp}} template, using the 2nd parameter to specify how many &nbsp; characters to insert: Mara{{wbr}}{{spaces|2}}Holt. However, the extra space might seem excessive between some words (unless all nearby spaces are doubled). The width to trigger a wrap-indent depends on the user's browser TextSize zoom level, where larger levels trigger the wrapping more often, and a single space indents more at higher zoom. This type of space-adjusting by inserting individual extra space characters is not generally recommended while editing Wikipedia articles.\n\nThis technique has been previously suggested for use to wrap and indent text within infobox lists (where a non-indented wrapped line might be misinterpreted as 2 entries, rather than as a long entry which has wrapped onto the next line), this is not an appropriate technique. Instead, use the {{indented plainlist}} template, which creates semantically-correct HTML lists and uses CSS to control the indentation of list items:",
                )
            }
        }
    val dialogLambda: @Composable () -> Unit =
        @Composable {
            // Every argument is a fixed sample value: no left icon, clicks that do nothing, and a
            // translate function that returns an empty string for any key.
            InfoScreen(
                imageHeight = 2131230914,
                rightIcon = R.drawable.ey_ic_ediv_images,
                leftIcon = null,
                rightIconContentDescription = "ABcd",
                headline = "Confirm",
                content = "lorem ipsum",
                onClickLeft = {},
                onClickRight = {},
                banner = bannerImageLambda,
                card = cardColumnLambda,
                translate = { _ -> "" },
            )
        }
}
