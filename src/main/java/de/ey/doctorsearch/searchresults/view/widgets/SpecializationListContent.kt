package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.listitem.OCListCheckboxItem
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

/**
 * Renders the specialization filter list: the first five non-empty entries always, and the rest
 * only after the expand button is pressed.
 */
internal class SpecializationListContent(
    private val searchState: State<SearchResultUIState>,
    private val owner: FilterModalAccordionStyle,
    private val accordionType: FilterAccordionType
) {
    @Composable
    operator fun invoke() {
        // Precondition: accordionType must be Specialization, or this cast throws
        // ClassCastException.
        val type = accordionType as FilterAccordionType.Specialization
        // Entries with empty text are dropped before the split, so the five-item cut counts only
        // visible captions. For example, 8 non-empty entries give 5 here and 3 in itemsRemaining.
        val listItem = type.listOfSpecialization.filter { it.content.isNotEmpty() }.take(5)
        val itemsRemaining = type.listOfSpecialization.filter { it.content.isNotEmpty() }.drop(5)
        // The expanded flag is remembered only for this composition. Once true, nothing here sets
        // it back to false.
        var resultsVisible by remember { mutableStateOf(false) }

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            listItem.forEach { data ->
                OCListCheckboxItem(
                    modifier = Modifier
                        .padding(horizontal = OCTheme.dimens.listItemHorizontal, vertical = OCTheme.dimens.listItemVertical)
                        .testTag("SpecializationCheckBoxItemFirstFive"),
                    text = data.content, checked = data.isSelected, onCheckedChange = { owner.toggleSpecialization(data.id) })
            }
        }
        if (resultsVisible) {
            itemsRemaining.forEach { data ->
                OCListCheckboxItem(
                    modifier = Modifier
                        .padding(horizontal = OCTheme.dimens.listItemHorizontal, vertical = OCTheme.dimens.listItemVertical)
                        .testTag("SpecializationCheckBoxItemAfterFifth"),
                    text = data.content, checked = data.isSelected, onCheckedChange = { owner.toggleSpecialization(data.id) })
            }
        } else {
            // The button appears only when more than five non-empty entries exist.
            if (itemsRemaining.isNotEmpty()) {
                val otherItems = type.listOfSpecialization.filter { it.content.isNotEmpty() }
                Box(
                    modifier = Modifier.padding(vertical = OCTheme.dimens.listItemVertical).fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The label count equals itemsRemaining.size. For example, 8 non-empty entries
                    // give "3 " followed by collapseButtonTitle.
                    OCTextButton(
                        onClick = { resultsVisible = true },
                        modifier = Modifier.testTag("SpecializationPaginationRemainingAfterFive"),
                        title = "${otherItems.size - 5} ${searchState.value.collapseButtonTitle}",
                        trailingIcon = de.ey.opencontract.uicomponents.R.drawable.ic_plus_with_circle_sign)
                }
            }
        }
        Spacer(modifier = Modifier.height(OCTheme.dimens.spacerHeight))
    }

}
