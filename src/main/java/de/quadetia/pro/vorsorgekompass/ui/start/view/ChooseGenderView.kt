/*
 * Draws a card where the user picks a gender from two radio rows and reads a description that can
 * be collapsed or expanded. The caller owns the selection: the rows read genderEventsState and
 * report clicks through updateGender, so a row shows as selected only after the caller writes the
 * new value into that state. The expandText state is shared with ShowMoreLessTextView, which flips
 * it. This view reads the same state to choose the description's line limit.
 */
package de.quadetia.pro.vorsorgekompass.ui.start.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.listitem.OCListRadioItem
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.Gender
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.GenderDetailCardView

/**
 * Keeps no state of its own. If the updateGender passed in does not write to genderEventsState, a
 * click leaves the shown selection unchanged.
 */
@Composable
fun ChooseGenderOptionView(
    genderDetails: GenderDetailCardView,
    expandText: MutableState<Boolean>,
    updateGender: (Gender) -> Unit,
    genderEventsState: MutableState<Gender>
) {
    // The rounded background is applied before the padding, so the card colour also fills the
    // padded area around the content.
    Column(Modifier
        .fillMaxSize()
        .background(
            OCTheme.colors.cardBackground,
            shape = RoundedCornerShape(OCTheme.dimens.cornerRadius)
        )
        .padding(OCTheme.dimens.paddingDefault),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        ocTextFromString(
            text = genderDetails.title,
            modifier = Modifier.testTag("GenderTitleText"),
            style = OCTheme.typography.title,
            color = OCTheme.colors.textPrimary,
            isHeading = true
        )

        // The label joins the option text and genderText with one space: male "A" and genderText
        // "B" give "A B". If the state holds neither MALE nor FEMALE, neither radio row is
        // selected.
        OCListRadioItem(
            Modifier
                .padding(start = OCTheme.dimens.paddingHorizontal, top = OCTheme.dimens.paddingDefault, end = OCTheme.dimens.paddingHorizontal, bottom = OCTheme.dimens.paddingDefault)
                .testTag("GenderRadioTextMale"),
            text = "${genderDetails.male} ${genderDetails.genderText}",
            selected = genderEventsState.value == Gender.MALE,
            onClick = { updateGender(Gender.MALE) },
            enabled = true)

        // This row mirrors the male row and differs only in its label, its test tag and the Gender
        // value it compares and reports.
        OCListRadioItem(
            Modifier
                .padding(start = OCTheme.dimens.paddingHorizontal, top = OCTheme.dimens.paddingDefault, end = OCTheme.dimens.paddingHorizontal, bottom = OCTheme.dimens.paddingDefault)
                .testTag("GenderRadioTextFemale"),
            text = "${genderDetails.female} ${genderDetails.genderText}",
            selected = genderEventsState.value == Gender.FEMALE,
            onClick = { updateGender(Gender.FEMALE) },
            enabled = true)

        // Keeps a default-padding gap between the second radio row and the description.
        Spacer(modifier = Modifier.height(OCTheme.dimens.paddingDefault))

        // Collapsed description shows at most four lines
        ocTextFromString(
            text = genderDetails.description,
            modifier = Modifier.testTag("GenderDescription"),
            style = OCTheme.typography.body,
            color = OCTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expandText.value) Int.MAX_VALUE else 4
        )

        // Placed after the description so the toggle sits beneath it. It writes the same
        // expandText that this Column reads, and Compose then recomposes the description with the
        // new maxLines.
        ShowMoreLessTextView(genderDetails, expandText)
    }
}
