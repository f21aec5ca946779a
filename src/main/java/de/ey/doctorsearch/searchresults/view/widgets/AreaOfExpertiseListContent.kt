/*
 * Renders the area-of-expertise filter as checkboxes: the first five non-empty entries always, the
 * rest only after the user taps a button that shows how many remain. Each checkbox sends its
 * entry's id to accordionStyle.toggleAreaOfExpertise and takes its checked state from the entry's
 * isSelected, so a tick appears only once type is recomposed with updated data. The expanded flag
 * is local remembered state, and the button is shown only while it is false.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

@Composable
internal fun AreaOfExpertiseListContent(
    type: FilterAccordionType.AreaOfExpertise,
    accordionStyle: FilterModalAccordionStyle,
    uiState: State<SearchResultUIState>,
) {
    // Entries with empty content are skipped in both slices and in the button count, so
    // the three always agree.
    val listOfAreaExpertise = type.listOfAreaExpertise
    // First 5
    val firstFiveData = listOfAreaExpertise.filter { it.content.isNotEmpty() }.take(5)
    // drop(5) keeps everything after the first five; with 7 non-empty entries the first slice
    // holds 5, this holds 2, and the button reads "2 " followed by collapseButtonTitle.
    val afterFiveData =
        listOfAreaExpertise.filter { it.content.isNotEmpty() }.drop(5)
    // remember keeps the flag across recompositions; it returns to false if this composable leaves
    // the composition.
    var expanded by remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        for (areaData in firstFiveData) {
            OCListCheckboxItem(
                modifier = Modifier
                    .padding(
                        horizontal = OCTheme.dimens.horizontalPadding,
                        vertical = OCTheme.dimens.verticalPadding,
                    )
                    .testTag("AreaOfExpertiseCheckBoxItemFirstFive"),
                text = areaData.content,
                checked = areaData.isSelected,
                onCheckedChange = { accordionStyle.toggleAreaOfExpertise(areaData.id) },
            )
        }
    }
    // These rows are emitted after the Column rather than inside it, so the caller's layout places
    // them.
    if (expanded) {
        for (areaData in afterFiveData) {
            OCListCheckboxItem(
                modifier = Modifier
                    .padding(
                        horizontal = OCTheme.dimens.horizontalPadding,
                        vertical = OCTheme.dimens.verticalPadding,
                    )
                    .testTag("AreaOfExpertiseCheckBoxItemAfterFifth"),
                text = areaData.content,
                checked = areaData.isSelected,
                onCheckedChange = { accordionStyle.toggleAreaOfExpertise(areaData.id) },
            )
        }
    } else {
        // With five or fewer non-empty entries there is nothing to reveal, so no button is drawn.
        if (afterFiveData.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .padding(vertical = OCTheme.dimens.verticalPadding)
                    .fillMaxWidth(1f),
                contentAlignment = Alignment.Center,
            ) {
                // The click flips expanded, but since the button exists only while collapsed, it
                // can only expand; the count subtracts 5 from the same filtered size used for the
                // slices.
                OCTextButton(
                    onClick = { expanded = !expanded },
                    modifier = Modifier.testTag("AreaOfExpertisePaginationRemainingAfterFive"),
                    title = "${listOfAreaExpertise.filter { it.content.isNotEmpty() }.size - 5} ${uiState.value.collapseButtonTitle}",
                    trailingIcon = de.ey.opencontract.uicomponents.R.drawable.ic_plus_with_circle_sign,
                )
            }
        }
    }
    // The spacer is drawn in every state, after the rows or the button.
    Spacer(modifier = Modifier.height(OCTheme.dimens.spacerHeight))
}
