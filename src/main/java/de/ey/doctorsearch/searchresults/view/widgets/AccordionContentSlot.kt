/*
 * Renders the body of the opening-hours filter accordion. It shows an optional "open now" switch
 * and an optional "custom time" switch, and, while the custom switch is on, labelled day and time
 * chip groups. Labels are read from the SearchResultUIState in uiState, and the current selections
 * come from the accordionType given at construction. Input never changes local state: each switch
 * and chip group forwards to a handler object that receives the shared FilterModalAccordionStyle
 * parent.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.chipgroup.OCChipGroup
import de.ey.opencontract.uicomponents.chips.Choice
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.listitem.OCListSwitchItem
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Reading uiState.value inside invoke subscribes the composition to that State, so label changes
 * trigger recomposition.
 */
internal class AccordionContentSlot(
  private val accordionType: FilterAccordionType,
  private val uiState: State<SearchResultUIState>,
  private val parent: FilterModalAccordionStyle,
) {
  @Composable
  operator fun invoke() {
    Column {
      // The cast is unchecked, so this slot only works for OpeningHours, and any other
      // FilterAccordionType throws ClassCastException during composition.
      with(accordionType as FilterAccordionType.OpeningHours) {
        // A null nowOpened hides both this switch and its divider; inside run, isSelected is the
        // nowOpened entry's own flag.
        nowOpened?.run {
          OCListSwitchItem(
            modifier = Modifier
              .padding(
                horizontal = OCTheme.dimens.standard,
                vertical = OCTheme.dimens.small,
              )
              .testTag("OpeningHoursNowOpenedListSwitchItem"),
            text = uiState.value.searchFilterToggleOpenNow,
            checked = isSelected,
            onCheckedChange = OpenNowToggleHandler(parent),
          )
          OCDivider(modifier = Modifier.fillMaxWidth(), DividerType.Horizontal)
        }
        openingDayTime?.also {
          OCListSwitchItem(
            modifier = Modifier
              .padding(
                horizontal = OCTheme.dimens.standard,
                vertical = OCTheme.dimens.small,
              )
              .testTag("OpeningHoursOpeningDayTimeListSwitchItem"),
            text = uiState.value.searchFilterToggleOpenCustom,
            checked = it.isSelected,
            onCheckedChange = OpenCustomToggleHandler(parent, uiState),
          )
          // The day and time pickers render only while the custom switch's entry is selected.
          if (it.isSelected) {
            OCDivider(modifier = Modifier.fillMaxWidth(), DividerType.Horizontal)
            ocTextFromString(
              modifier = Modifier

                .fillMaxWidth()
                .padding(
                  top = OCTheme.dimens.spacing3xs,
                  bottom = OCTheme.dimens.medium,
                )
                .testTag("SearchFilterAccordionOpeningTimesSelectDay"),
              text = uiState.value.searchFilterAccordionOpeningTimesSelectDay,
              style = OCTheme.typography.bodyBig.copy(color = OCTheme.colors.charcoal200),
              textAlign = TextAlign.Start,
            )
            // apply makes the day list the receiver, so map below iterates it; a null openingDay
            // or list skips only the chips, while the label and the spacer still render.
            it.openingDay?.openingDateTime?.apply {
              OCChipGroup(
                modifier = Modifier
                  .testTag("OpeningDayOpeningDateTimeChipGroup"),
                maxItemsInEachRow = 5,
                deselectOthers = true,
                chipType = Choice,
                chipDataList = map {
                  // Here it shadows the OpenDayTime and names each day entry; its title is passed
                  // as the chip's value and isSelected as its initial state.
                  ChipData(it.id, it.title, it.isSelected)
                },
                onChipClicked = OpenDaySelectionHandler(parent),
                onClickCloseButton = {},
              )
            }
            Spacer(
              modifier = Modifier.height(OCTheme.dimens.large)
            )
            // This label and the time chip group get traversalIndex 1f, above the default 0, so
            // accessibility services reach them after the rest of the column.
            ocTextFromString(
              modifier = Modifier

                .fillMaxWidth()
                .padding(
                  top = OCTheme.dimens.spacing3xs,
                  bottom = OCTheme.dimens.medium,
                )
                .testTag("SearchFilterAccordionOpeningTimesSelectTime")
                .semantics { traversalIndex = 1f },
              text = uiState.value.searchFilterAccordionOpeningTimesSelectTime,
              style = OCTheme.typography.bodyBig.copy(color = OCTheme.colors.charcoal200),
              textAlign = TextAlign.Start,
            )
            // Time chip selections go to OpenDayTimeSelectionHandler, which rebuilds the
            // openingTime list from the chip list it receives.
            it.openingTime?.openingDateTime?.apply {
              OCChipGroup(
                modifier = Modifier
                  .testTag("OpeningTimeOpeningDateTimeChipGroup")
                  .semantics(properties = SemanticsTraversalIndexLambda),
                maxItemsInEachRow = 5,
                deselectOthers = true,
                chipType = Choice,
                chipDataList = map {
                  // The chip id is the DateTime id; OpenDayTimeSelectionHandler writes it back as
                  // each DateTime's id, so ids survive a selection.
                  ChipData(it.id, it.title, it.isSelected)
                },
                onChipClicked = OpenDayTimeSelectionHandler(parent),
                onClickCloseButton = NoOpListCallback,
              )
            }
            Spacer(
              modifier = Modifier.height(OCTheme.dimens.large)
            )
          }
        }
      }
    }
    // This spacer sits outside the Column, so it is emitted into the caller's layout and appears
    // even when neither switch is shown.
    Spacer(
      modifier = Modifier.height(OCTheme.dimens.large)
    )
  }
}
