/*
 * Shows a modal that lists date choices as radio rows, followed by an information card. The caller
 * owns the open state and the chosen day: the modal only passes taps to onDateSelected and closing
 * to onDismiss.
 */
package de.ey.challenge.challengedetail.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import de.ey.challenge.challengedetail.viewmodel.PickerInfoBox
import de.ey.challenge.configurations.DatePickerDays
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.listitem.OCListRadioItem
import de.ey.opencontract.uicomponents.modal.OCModal

/**
 * The opt-in is required because testTagsAsResourceId is experimental Compose UI API. That flag
 * lets UI Automator tests find the radio_item and InfocardRecapture test tags as resource ids.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TrainingDatePickerModal(
    isOpen: Boolean,
    datePickerInfoBox: PickerInfoBox,
    title: String?,
    days: List<DatePickerDays>?,
    showReasons: Boolean,
    onDateSelected: (DatePickerDays) -> Unit,
    onDismiss: () -> Unit,
) {
    // A null title becomes an empty string. Visibility follows isOpen alone, so the caller must
    // reset it after onDismiss.
    OCModal(
        title = title ?: "",
        showSheet = isOpen,
        content = {
            Column(
                modifier = Modifier.semantics { testTagsAsResourceId = true },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null days list renders no rows, but the info card below still appears. Rows
                // keep list order, and duplicate ids would give duplicate test tags.
                days?.forEach { day ->
                    val description =
                        if (showReasons && !day.available) {
                            // A caption appears only when both flags apply; for example,
                            // showReasons true with available false shows the reason.
                            day.reason
                        } else {
                            // An available day, or showReasons false, gives no caption at all.
                            null
                        }
                    // Only available rows are toggleable, so onDateSelected receives only
                    // days that can be used.
                    OCListRadioItem(
                        modifier = Modifier
                            .widthIn(min = OCTheme.dimens.itemWidth)
                            .testTag("radio_item_${day.id}"),
                        text = day.title,
                        caption = description,
                        enabled = day.available,
                        onClick = { onDateSelected(day) },
                    )
                }
            }
            OCInformationCardView(
                modifier = Modifier
                    .padding(
                        top = OCTheme.dimens.padding,
                        bottom = OCTheme.dimens.padding,
                    )
                    .testTag("InfocardRecapture"),
                subtitle = datePickerInfoBox.title,
                description = datePickerInfoBox.description,
            )
        },
        onDismiss = onDismiss,
        skipPartiallyExpanded = true
    )
}
