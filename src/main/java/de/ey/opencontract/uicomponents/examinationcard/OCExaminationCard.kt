/*
 * Renders a tappable examination card whose icon, colours and pill all follow a state value, in a
 * large or small layout chosen by a type value. OCExaminationCard picks the icon size, builds the
 * outer card modifier, and lays out a row with a state-coloured icon box beside a text column. For
 * the small type the description sits under the title inside that row. For the large type
 * AddLargeViewType adds the description and a coloured pill below the row. Accessibility is
 * handled once on the card: child texts and icons clear their own semantics, so screen readers
 * hear only the combined card description.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.pill.Blue
import de.ey.opencontract.uicomponents.pill.Grey
import de.ey.opencontract.uicomponents.pill.LightGreen
import de.ey.opencontract.uicomponents.pill.Red
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

/**
 * pillTitle defaults to empty and is only drawn in the large layout, but it always goes into the
 * spoken description. highlighted is passed on to AddLargeViewType only for the large type.
 */
@Composable
fun OCExaminationCard(
    title: String,
    description: String,
    pillTitle: String = "",
    cardState: OCExaminationCardState,
    cardType: OCExaminationCardType,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    onClick: () -> Unit = {}
) {
    val contentPadding = OCTheme.dimens.contentPadding
    val iconWidth: Dp
    val iconHeight: Dp
    val cornerRadius = OCTheme.dimens.cornerRadius
    val spacing = OCTheme.dimens.spacing

    // The icon box is square: width and height use the same dimension
    when (cardType) {
        // iconWidth and iconHeight are vals without initialisers, so this when must cover every
        // card type for the compiler to see each one assigned exactly once; a new card type needs
        // its own branch here.
        OCExaminationCardLarge -> {
            iconWidth = OCTheme.dimens.largeIconSize
            iconHeight = OCTheme.dimens.largeIconSize
        }
        OCExaminationCardSmall -> {
            iconWidth = OCTheme.dimens.smallIconSize
            iconHeight = OCTheme.dimens.smallIconSize
        }
    }

    // The title style copies the theme title style, overrides its colour and takes its
    // letterSpacing from the titleLineHeight dimension.
    val titleStyle = OCTheme.typography.titleStyle.copy(
            color = OCTheme.colors.titleText,
            letterSpacing = OCTheme.dimens.titleLineHeight
    )

    val cardElevation = CardDefaults.cardElevation()
    val cardShape = RoundedCornerShape(cornerRadius)
    val cardColors = CardDefaults.cardColors(containerColor = OCTheme.colors.cardContainer)
    val landscapeModifier = Modifier.landscapeMargin(
        OCTheme.dimens.horizontalMargin,
        OCTheme.dimens.horizontalMargin
    )

    // The caller's modifier comes first, then the landscape margin, full size, two stacked shadows
    // with the same shape and colour but different elevations, click handling and the merged
    // semantics; the test tag is applied to the whole chain.
    val cardModifier = modifier.then(
            landscapeModifier
                    .fillMaxSize()
                    .shadow(
                        elevation = OCTheme.dimens.cardShadowElevation,
                        shape = RoundedCornerShape(cornerRadius),
                        ambientColor = OCTheme.colors.shadow,
                        spotColor = OCTheme.colors.shadow
                ).shadow(
                        elevation = OCTheme.dimens.tapShadowElevation,                  shape = RoundedCornerShape(cornerRadius),
                        ambientColor = OCTheme.colors.shadow,
                        spotColor = OCTheme.colors.shadow
                ).clickable(onClick = onClick)
                    .semantics(mergeDescendants = true) {
                        // Because these semantics merge descendants and each child clears its own,
                        // this string is what accessibility services read. For example, title "Eye
                        // test", description "Due in 3 days" and pill "Soon" give "Eye test, Due
                        // in 3 days, Soon".
                        contentDescription = "$title, $description, $pillTitle"
                        role = Role.Button
                    }
    ).testTag("ExaminationCard")

    // Card receives the same onClick as the modifier chain, along with the precomputed colours,
    // shape and default elevation.
    Card(
            onClick = onClick,
            modifier = cardModifier,
            colors = cardColors,
            shape = cardShape,
            elevation = cardElevation,
    ) {
        // fillMaxSize followed by wrapContentSize lets the content measure at its own size inside
        // the full area, and the padding then insets it by the content padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize()
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each when over cardState is an expression with no else branch, so every state
                // must be mapped. DueLater and CheckPending share the pending background here, and
                // they also share the pending icon tint and the grey pill below.
                val backgroundColor =
                    when (cardState) {
                        OverDue -> OCTheme.colors.overDueBackground
                        DueSoon -> OCTheme.colors.dueSoonBackground
                        DueLater -> OCTheme.colors.pendingBackground
                        CheckPending -> OCTheme.colors.pendingBackground
                        Done -> OCTheme.colors.doneBackground
                    }

                // The box is sized by the values chosen above. It gets a rounded background that
                // uses the spacing dimension as its corner radius, and the same spacing as inner
                // padding around the icon.
                Box(
                    modifier = Modifier
                        .width(iconWidth)
                        .height(iconHeight)
                        .background(backgroundColor, RoundedCornerShape(spacing))
                        .padding(spacing)
                ) {
                    // Drawable resource ids per card size and state
                    val imageResource =
                            if (cardType == OCExaminationCardLarge) {
                                when (cardState) {
                                    OverDue -> 2131231438
                                    DueSoon -> 2131230964
                                    DueLater -> 2131230962
                                    CheckPending -> 2131230891
                                    Done -> 2131230889
                                }
                            } else {
                                when (cardState) {
                                    OverDue -> 2131231439
                                    DueSoon -> 2131230965
                                    DueLater -> 2131230963
                                    CheckPending -> 2131230892
                                    Done -> 2131230890
                            }
                        }

                        // Example: a large OverDue card gets a largeIconSize box, the overDue
                        // background, the large OverDue drawable tinted with overDueIcon, and a
                        // Red pill.
                        val imageColor = when (cardState) {
                            OverDue -> OCTheme.colors.overDueIcon
                            DueSoon -> OCTheme.colors.dueSoonIcon
                            DueLater -> OCTheme.colors.pendingIcon
                            CheckPending -> OCTheme.colors.pendingIcon
                            Done -> OCTheme.colors.doneIcon
                        }

                    // The icon has no description and cleared semantics, because the card's merged
                    // description already names the state.
                    Icon(
                            painter = painterResource(id = imageResource),
                            contentDescription = null,
                            modifier = Modifier.clearAndSetSemantics { },
                            tint = imageColor
                    )
                }

                // The text column is separated from the icon box by a start padding equal to
                // cornerRadius.
                Column(
                    modifier = Modifier.fillMaxSize().padding(start = cornerRadius),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Title semantics are cleared so the title is not read a second time next to
                    // the card-level description.
                    ocTextFromString(title, modifier = Modifier
                        .testTag("ExaminationCardTextTitle")
                        .clearAndSetSemantics { }, style = titleStyle)
                    // Only the small type shows the description here, under the title and beside
                    // the icon; the large type shows it below the row instead.
                    if (cardType == OCExaminationCardSmall) {
                        // The Spacer has no size of its own, so its top padding of spacing becomes
                        // the vertical gap.
                        Spacer(modifier = Modifier.padding(top = spacing))
                        val descriptionStyle = OCTheme.typography.descriptionStyle.copy(
                                color = OCTheme.colors.descriptionText,
                                letterSpacing = OCTheme.dimens.descriptionLineHeight
                        )
                        ocTextFromString(
                                description,
                                style = descriptionStyle,
                                modifier = Modifier
                                    .testTag("ExaminationCardSmallDescription")
                                    .clearAndSetSemantics { }
                        )
                    }
                }
            }

            // This is called inside the outer Column, so the large description and pill span the
            // full card width below the icon row.
            if (cardType == OCExaminationCardLarge) {
                AddLargeViewType(description, pillTitle, cardState, highlighted)
            }
        }
    }
}

/**
 * Lays out the lower part of the large card: the description, a gap of contentPadding, then the
 * pill aligned to the end edge and coloured by state.
 */
@Composable
private fun AddLargeViewType(
    description: String,
    pillTitle: String,
    cardState: OCExaminationCardState,
    highlighted: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val descriptionStyle = OCTheme.typography.descriptionStyle.copy(
                color = OCTheme.colors.descriptionText,
                letterSpacing = OCTheme.dimens.descriptionLineHeight
        )
        // The gap above the description reuses cornerRadius, the same value as the start padding
        // of the text column.
        Spacer(
                modifier = Modifier.padding(top = OCTheme.dimens.cornerRadius)
        )

        ocTextFromString(
                description,
                style = descriptionStyle,
                modifier = Modifier
                    .testTag("ExaminationCardLargeDescription")
                    .clearAndSetSemantics { }
        )

        Spacer(
                modifier = Modifier.padding(top = OCTheme.dimens.contentPadding)
        )

        // align(Alignment.End) is only available in ColumnScope, which is why this modifier is
        // built inside the Column; it pushes the pill to the trailing edge.
        val pillModifier = Modifier
                .align(Alignment.End)
                .testTag("ExaminationCardPillTitle")
                .clearAndSetSemantics { }

        // The pill text is bold and uses the description letter spacing, so the pill matches the
        // description text above it.
        val pillStyle = OCTheme.typography.pillStyle.copy(
                fontWeight = FontWeight.Bold,
                letterSpacing = OCTheme.dimens.descriptionLineHeight
        )

        val pillColor =
                when (cardState) {
                    OverDue -> Red
                    DueSoon -> Blue
                    DueLater -> Grey
                    CheckPending -> Grey
                    Done -> LightGreen
                }

        // The pill is always composed for the large type, even when pillTitle is empty.
        OCPill(
                modifier = pillModifier,
                style = pillStyle,
                color = pillColor,
                title = pillTitle
        )
    }
}
