/*
 * Defines three Compose previews of OCHistoryCard, each tagged with DevicePreviews and wrapped in
 * OCTheme, which the Showkase entries in this package call from their lambdas. All three pass the
 * same caption, date row, role column, content description and a click handler that does nothing.
 * Only OCHistoryCardWithComposablePillPreview also supplies a pill slot. OCHistoryCardPreview and
 * OCHistoryCardWithoutPillPreview pass identical arguments, so they render the same card.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * Preview of a history card without a pill, wrapped in the OC theme.
 */
@DevicePreviews
@Composable
fun OCHistoryCardPreview() {
    // The card is built inside OCTheme so the preview shows the OC components with the OC
    // theme applied.
    OCTheme {
        // Leaving out the pill argument is what makes this the pill-less variant, and the other
        // arguments are copied into the other two previews, so a change to the sample content has
        // to be made in all three.
        OCHistoryCard(
            caption = {
                OCHeadline(text = "Caption")
            },
            contentDescription = "desc",
            dateFormation = {
                Row {
                    // The date row reads left to right as a date caption, an arrow icon, then a
                    // status caption.
                    OCCaption(text = "Jan 1, 2023")
                    // The icon carries its own content description, separate from the card-level
                    // desc string.
                    Icon(
                        imageVector = OCIcons.Next,
                        contentDescription = "Arrow"
                    )
                    OCCaption(text = "In Progress")
                }
            },
            avatarRole = {
                Row {
                    // The 12 dp start padding insets the role labels from the row's leading edge,
                    // and Arrangement.Center centres the label pair vertically within the column.
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The caption names the field and the body text below it gives its value.
                        OCCaption(text = "Role")
                        OCBody(text = "Client")
                    }
                }
            },
            onClick = {

            }
        )
    }
}

/**
 * Preview of a history card with a composable pill, wrapped in the OC theme.
 */
@DevicePreviews
@Composable
fun OCHistoryCardWithComposablePillPreview() {
    OCTheme {
        // Takes the same arguments as OCHistoryCardPreview plus a pill slot, which here holds a
        // plain caption.
        OCHistoryCard(
            caption = {
                OCHeadline(text = "Caption")
            },
            pill = {
                OCCaption(text = "Pill")
            },
            contentDescription = "desc",
            dateFormation = {
                Row {
                    OCCaption(text = "Jan 1, 2023")
                    Icon(
                        imageVector = OCIcons.Next,
                        contentDescription = "Arrow"
                    )
                    OCCaption(text = "In Progress")
                }
            },
            avatarRole = {
                Row {
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        OCCaption(text = "Role")
                        OCBody(text = "Client")
                    }
                }
            },
            onClick = {

            }
        )
    }
}

/**
 * Preview of a history card without a pill, wrapped in the OC theme.
 */
@DevicePreviews
@Composable
fun OCHistoryCardWithoutPillPreview() {
    OCTheme {
        // The arguments match OCHistoryCardPreview exactly, including the omitted pill.
        OCHistoryCard(
            caption = {
                OCHeadline(text = "Caption")
                      },
            contentDescription = "desc",
            dateFormation = {
                Row {
                    OCCaption(text = "Jan 1, 2023")
                    Icon(
                        imageVector = OCIcons.Next,
                        contentDescription = "Arrow"
                    )
                    OCCaption(text = "In Progress")
                }
            },
            avatarRole = {
                Row {
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        OCCaption(text = "Role")
                        OCBody(text = "Client")
                    }
                }
            },
            onClick = {

            }
        )
    }
}
