/*
 * Renders a doctor as a Compose card: a row whose left column stacks name, speciality, address, an
 * optional online-appointment pill, an optional distance line and opening hours, with a bookmark
 * button on the right. applyMarginModifier is chained onto the caller's modifier and adds the
 * landscape margins, two stacked shadows and one spoken description with a button role. Every text
 * except the address clears its own semantics, so screen readers get that combined description
 * instead of each line. Row taps go to onClick, and bookmark toggling reaches onBookmarkClick both
 * through the icon button and through a custom accessibility action.
 */
package de.ey.opencontract.uicomponents.doctorcard

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

/**
 * Empty defaults for doctorDetails, moreDetailsInfoText and onlineAppointmentStatusTitle make the
 * matching lines disappear; openingTimes has no default and is always drawn. Null callbacks leave
 * taps and actions without effect.
 */
@Composable
fun OCDoctorCard(
    doctorName: String,
    doctorDetails: String = "",
    address: String,
    moreDetailsInfoText: String = "",
    openingTimes : String,
    onlineAppointmentStatusTitle: String = "",
    isBookmarked : Boolean,
    modifier: Modifier = Modifier,
    @DrawableRes ratingPillColor : Color = OCTheme.colors.accent,
    onBookmarkClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {

    // The caller's modifier comes first and the margin, shadow and semantics modifier is appended
    // with then, so the card's outer spacing and description apply on top of whatever the caller
    // passes.
    Card(
        elevation = CardDefaults.cardElevation(defaultElevation = OCTheme.dimens.cardElevation),
        shape = RoundedCornerShape(OCTheme.dimens.spacingSmall),
        colors = CardDefaults.cardColors(containerColor = OCTheme.colors.cardBackground),
        modifier = modifier.then(
            applyMarginModifier(doctorName, doctorDetails, address, moreDetailsInfoText, openingTimes)
        ),
        content = {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        // The row stays clickable even when onClick is null, so a tap then gives
                        // ripple feedback but runs nothing.
                        onClick?.invoke()
                    }.semantics {
                        // This lets screen-reader users toggle the bookmark from the card itself,
                        // without focusing the separate icon button.
                        customActions = listOf(
                            CustomAccessibilityAction("Favorite") {
                                onBookmarkClick?.invoke()
                                // The action reports success even when onBookmarkClick is null and
                                // nothing ran.
                                true
                            }
                        )
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the text column all the width the bookmark icon does not use,
                // so long names wrap or ellipsize instead of pushing the icon off the card.
                Column(
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(vertical = OCTheme.dimens.spacingMedium)
                        .padding(start = OCTheme.dimens.spacingMedium)
                        .weight(1f)
                        .wrapContentWidth(Alignment.Start),
                ) {
                    DisplayDoctorName(doctorName = doctorName)
                    // A Spacer with top padding is used as a fixed vertical gap between name and
                    // details.
                    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingSmall))
                    // moreDetailsInfoText is passed on as the distance, shown beside the near-me
                    // icon further down.
                    DisplayDoctorDetails(
                        doctorDetails,
                        address,
                        onlineAppointmentStatusTitle = onlineAppointmentStatusTitle,
                        distance = moreDetailsInfoText
                    )
                    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingMedium))
                    // The rating pill colour is reused as the tint of the clock icon, not for a
                    // pill.
                    DisplayOpeningHours(ratingPillColor , openingTimes)

                }
                // The doctor name is passed in so the icon's state description can say which
                // doctor the bookmark change applies to.
                DisplayBookMarkIcon(onBookmarkClick, isBookmarked, doctorName)
            }

        },
    )
}

/**
 * Outer margin and shadows of the card, plus a single merged accessibility description
 * announcing the card as a button.
 */
@Composable
inline fun applyMarginModifier(
    doctorName: String,
    speciality: String,
    address: String,
    distance: String,
    openingTimes: String,
): Modifier = Modifier
    .landscapeMargin(
        OCTheme.dimens.screenMargin,
        OCTheme.dimens.screenMargin
    ).fillMaxSize()
    .shadow(
        elevation = OCTheme.dimens.shadowElevationLarge,
        shape = RoundedCornerShape(OCTheme.dimens.spacingSmall),
        ambientColor = OCTheme.colors.shadow,
        spotColor = OCTheme.colors.shadow,
    )
    .shadow(
        elevation = OCTheme.dimens.shadowElevationSmall,
        shape = RoundedCornerShape(OCTheme.dimens.spacingSmall),
        ambientColor = OCTheme.colors.shadow,
        spotColor = OCTheme.colors.shadow,
    )
    .semantics {
        // Fields are joined with commas, but distance and opening times only with a space. For
        // example, name "Dr A", empty speciality, address "Main St 1", distance "2 km" and times
        // "8-18" give "Dr A, , Main St 1, 2 km 8-18".
        contentDescription = "$doctorName, $speciality, $address, $distance $openingTimes"
        // Announces the whole card as a button, matching the clickable row inside it.
        role = Role.Button
    }

@Composable
private fun DisplayBookMarkIcon(
    onClick: (() -> Unit)?,
    isBookmarked: Boolean,
    doctorName: String
) {

    Column(
        modifier = Modifier
            .padding(vertical = OCTheme.dimens.iconPadding)
            .padding(end = OCTheme.dimens.iconPadding)
    ) {
        IconButton(
            onClick = {
                onClick?.invoke()
            },
        ) {
            // The context is read here in composable scope because the semantics lambda below is
            // not composable and cannot read composition locals itself.
            val context = LocalContext.current
            // The filled drawable marks a bookmarked doctor and the outlined one an unbookmarked
            // doctor. contentDescription is null because the state description below carries the
            // spoken text.
            Icon(
                painter = painterResource(id = if (isBookmarked) R.drawable.baseline_bookmark_24 else R.drawable.outlined_bookmark),
                contentDescription = null,
                modifier = Modifier.semantics {
                    // The text names the action the tap would perform, so a bookmarked doctor is
                    // announced with the remove wording and an unbookmarked one with the add
                    // wording.
                    stateDescription = if (isBookmarked) {
                        "$doctorName ${context.getString(R.string.remove_doctor_from_the_bookmark)}"
                    } else {
                        "$doctorName ${context.getString(R.string.add_doctor_to_the_bookmark)}"
                    }
                },
                tint = OCTheme.colors.iconPrimary
            )
        }
    }
}

@Composable
private fun DisplayOnlineConsultationAndDistance(
    onlineAppointmentStatusTitle: String,
    moreDetailsInfoText: String
) {
    // TextUtils.isEmpty is true for null or zero-length text, so an empty title draws neither the
    // pill nor its spacer.
    if (!TextUtils.isEmpty(onlineAppointmentStatusTitle)) {
        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingMedium))
        OCPill(title = onlineAppointmentStatusTitle)
    }
    // An empty distance hides the whole icon-and-text row and its spacer. The check is separate
    // from the one above, so each piece can appear on its own.
    if (!TextUtils.isEmpty(moreDetailsInfoText)){
        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingMedium))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.outline_near_me_24),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = OCTheme.dimens.spacingSmall),
                tint = OCTheme.colors.textSecondary
            )
            // clearAndSetSemantics drops the text's own spoken content and keeps only the test
            // tag, so the distance is announced only through the card's combined description.
            ocTextFromString(
                text = moreDetailsInfoText,
                modifier = Modifier.clearAndSetSemantics {
                    testTag = "DoctorCardTextDistance"
                },
                style = OCTheme.typography.caption.copy(
                    color = OCTheme.colors.textSecondary,
                    letterSpacing = OCTheme.dimens.letterSpacingTitle
                ),
            )
        }

    }
}

@Composable
private fun DisplayDoctorName(doctorName: String) {
    // The name is limited to two lines with an ellipsis so long names cannot stretch the card.
    ocTextFromString(
        text = doctorName,
        modifier = Modifier.clearAndSetSemantics {
            testTag = "DoctorCardTextName"
        },
        style = OCTheme.typography.title.copy(
            color = OCTheme.colors.textPrimary,
            letterSpacing = OCTheme.dimens.letterSpacingTitle
        ),
        maxLines = 2, overflow = TextOverflow.Ellipsis
    )
}

/**
 * Draws speciality and address first, then the optional pill and distance, all inside the caller's
 * column. This function is public, unlike the other sections.
 */
@Composable
fun DisplayDoctorDetails(
    speciality: String,
    address: String,
    onlineAppointmentStatusTitle: String,
    distance: String
){

    DisplaySpecialityAndAddress(speciality, address)
    DisplayOnlineConsultationAndDistance(onlineAppointmentStatusTitle, distance)

}


@Composable
private fun DisplaySpecialityAndAddress(doctorDetails: String, address : String) {

    // An empty speciality draws nothing and adds no gap before the address.
    if (!TextUtils.isEmpty(doctorDetails)) {
        ocTextFromString(
            text = doctorDetails,
            modifier = Modifier.clearAndSetSemantics {
                testTag = "DoctorCardTextSpeciality"
            },
            style = OCTheme.typography.body.copy(
                color = OCTheme.colors.textSecondary,
                letterSpacing = OCTheme.dimens.letterSpacingBody
            ),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
            )
    }

    if (address.isNotEmpty()) {
        // Unlike the other texts, the address uses a plain testTag modifier, so its own semantics
        // stay in place next to the card's combined description.
        ocTextFromString(
            text = address,
            style = OCTheme.typography.body.copy(
                color = OCTheme.colors.textSecondary,
                letterSpacing = OCTheme.dimens.letterSpacingBody
            ),
            modifier = Modifier.testTag("DoctorCardTextAddress")
        )
    }

}



@Composable
private fun DisplayOpeningHours(color: Color, openingHours: String)
 {
     // Opening hours are drawn even when the string is empty, leaving only the clock icon visible.
     Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
            Icon(
                painter = painterResource(id = R.drawable.baseline_access_time_24),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = OCTheme.dimens.spacingSmall),
                tint = color
            )

     // Semantics are cleared here as well, so the hours are announced through the card
     // description, and the text ellipsizes after two lines.
     ocTextFromString(
         text = openingHours,
         modifier = Modifier.clearAndSetSemantics {
             testTag = "DoctorCardTextOpeningTIme"
         },
         style = OCTheme.typography.body.copy(
             color = OCTheme.colors.textSecondary,
             letterSpacing = OCTheme.dimens.letterSpacingBody
         ),
         maxLines = 2, overflow = TextOverflow.Ellipsis
     )
    }
}
