/*
 * Renders the course filter form: a scrolling column of chip groups, date fields and time fields,
 * with apply and reset buttons drawn over it, followed by the date and time picker dialogs. The
 * composable keeps no state of its own. Every value shown is read from FilterState, and every user
 * action is passed out through a callback, so nothing changes on screen until the caller supplies
 * a new FilterState. The text fields cannot be typed into; instead, a change of focus on a field
 * calls the visibility callback with a flag that says whether the start or the end field was
 * touched. The dialogs clear focus when they close, which makes the field fire its focus callback
 * again with false, so the same field can later reopen its picker.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.dialog.QuadetiaProDatePickerDialog
import de.ey.commons.ui.dialog.QuadetiaTimePickerDialog
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.chipgroup.OCChipGroup
import de.ey.opencontract.uicomponents.chips.Filter
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textinput.OCTextInput
import de.quadetia.pro.eventcalenderbawu.R
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.FilterState
import java.util.Calendar

/**
 * In updateDatePickerVisibility and updateTimePickerVisibility, the first Boolean is the focus
 * state of the field that fired and the second is true for the start field and false for the end
 * field. The time dialog's cancel button also calls updateTimePickerVisibility, passing its own
 * Boolean in the first position.
 */
@Composable
fun BawuFilterModal(
    overViewScreenConfig: OverViewScreenUiConfig,
    filterState: FilterState,
    updateFilterCursatChips: (List<ChipData>) -> Unit,
    updateFilterDaysChip: (List<ChipData>) -> Unit,
    updateStartTimeCalender: (java.util.Calendar) -> Unit,
    updateEndTimeCalender: (java.util.Calendar) -> Unit,
    updateTimePickerVisibility: (Boolean, Boolean) -> Unit,
    updateFilterModal: (Boolean, Boolean) -> Unit,
    updateFilterAvailabilityChips: (List<ChipData>) -> Unit,
    updateDatePickerVisibility: (Boolean, Boolean) -> Unit,
    updateStartDateCalender: (java.util.Calendar) -> Unit,
    updateEndEndCalender: (java.util.Calendar) -> Unit,
    clearFilters: () -> Unit,
    trackFilterAction: (
        actionName: String,
        linkName: String,
        linkType: String,
        errorMessage: String?
    ) -> Unit
) {
    // The controller can be null, so every call uses a safe call. It is hidden on each focus
    // change so that the soft keyboard stays hidden while these read-only fields open pickers.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Both conditions must hold for the time fields to be enabled. For example, if onsite is
    // selected but no day chip is selected, the result is false and both time fields are disabled.
    val isDayFilterEnabled =
        filterState.isCourseOnsiteSelected && filterState.daysChips.any { it.isSelected }
    // When a filter is applied to the page, the reset button shows sticky button 2 text; otherwise
    // it shows the cancel text. The same string is sent as the link name when the click is
    // tracked, so the tracked label always matches the label the user saw.
    val clearButtonText = if (filterState.isPageFilterApplied) {
        overViewScreenConfig.eventCalenderBawuFilterStickyButton2
    } else {
        overViewScreenConfig.eventCalendarBawuFilterCancelButton
    }

    // StickyButton is placed in the same Box after the column, so it is drawn on top of it. The
    // 160.dp spacer at the end of the column gives the last fields room to scroll clear of the
    // buttons.
    Box(modifier = Modifier.fillMaxSize()) {
        OCScrollableColumn(Modifier, rememberScrollState()) {
            // Subtitle 1
            ocTextFromString(
                text = overViewScreenConfig.eventCalenderBawuFilterSubTitle1,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.sectionSpacing)
                    .testTag("BawuHealthCoursesFilterSubtile1"),
                style = OCTheme.typography.subtitle
                    .copy(color = OCTheme.colors.subtitleColor)
            )

            // With deselectOthers set to false, several chips can be selected at once. The same
            // callback handles both a chip click and a chip close button, and in either case it
            // receives a List<ChipData>.
            OCChipGroup(
                chipDataList = filterState.cursatChips,
                onChipClicked = updateFilterCursatChips,
                onClickCloseButton = updateFilterCursatChips,
                modifier = Modifier
                    .padding(
                        top = OCTheme.dimens.contentSpacing,
                        bottom = OCTheme.dimens.sectionSpacing
                    )
                    .testTag("BawuHealthCoursesFilterChipGroup1"),
                deselectOthers = false,
                chipType = Filter
            )

            OCDivider(
                modifier = Modifier.fillMaxWidth(),
                type = DividerType.Horizontal
            )

            ocTextFromString(
                text = overViewScreenConfig.eventCalenderBawuFilterBawuSubTitle2,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.sectionSpacing)
                    .testTag("BawuHealthCoursesFilterBawuSubtile2"),
                style = OCTheme.typography.subtitle
                    .copy(color = OCTheme.colors.subtitleColor)
            )

            // Availability chips follow the same multi-select pattern as the group above, with one
            // callback for both click and close.
            OCChipGroup(
                chipDataList = filterState.availabilityChips,
                onChipClicked = updateFilterAvailabilityChips,
                onClickCloseButton = updateFilterAvailabilityChips,
                modifier = Modifier
                    .padding(
                        top = OCTheme.dimens.contentSpacing,
                        bottom = OCTheme.dimens.sectionSpacing
                    )
                    .testTag("BawuHealthCoursesFilterChipGroup2"),
                deselectOthers = false,
                chipType = Filter
            )

            OCDivider(
                modifier = Modifier.fillMaxWidth(),
                type = DividerType.Horizontal
            )

            ocTextFromString(
                text = overViewScreenConfig.eventCalenderBawuFilterSubTitle4,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.sectionSpacing)
                    .testTag("BawuHealthCoursesFilterBawuSubtile3"),
                style = OCTheme.typography.subtitle
                    .copy(color = OCTheme.colors.subtitleColor)
            )

            // The field is display-only: onValueChange ignores input and the value always comes
            // from filterState.startDate. The field is disabled unless onsite is selected. Its
            // focus changes report the focus state with true, meaning start, so both gaining and
            // losing focus reach updateDatePickerVisibility.
            OCTextInput(
                value = filterState.run { startDate },
                label = filterState.run { overViewScreenConfig.eventCalenderBawuFilterBawuSubLabel1 },
                trailingIcon = R.drawable.ic_clock,
                enabled = filterState.isCourseOnsiteSelected,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.contentSpacing)
                    .onFocusChanged { focusState ->
                        keyboardController?.hide()
                        updateDatePickerVisibility(focusState.isFocused, true)
                    }
                    .testTag("BawuHealthCoursesFilterBawuInputText1"),
                onValueChange = { },
            )

            // This mirrors the start date field, but it passes false so that the date picker's
            // result goes to the end date.
            OCTextInput(
                value = filterState.run { endDate },
                label = filterState.run { overViewScreenConfig.eventCalenderBawuFilterBawuSubLabel2 },
                trailingIcon = R.drawable.ic_clock,
                enabled = filterState.isCourseOnsiteSelected,
                textStyle = OCTheme.typography.inputText,
                modifier = Modifier
                    .padding(
                        top = OCTheme.dimens.contentSpacing,
                        bottom = OCTheme.dimens.sectionSpacing
                    )
                    .onFocusChanged { focusState ->
                        keyboardController?.hide()
                        updateDatePickerVisibility(focusState.isFocused, false)
                    }
                    .testTag("BawuHealthCoursesFilterBawuInputText2"),
                onValueChange = { },
            )

            OCDivider(
                modifier = Modifier.fillMaxWidth(),
                type = DividerType.Horizontal
            )

            ocTextFromString(
                text = overViewScreenConfig.eventCalenderBawuFilterSubTitle3,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.sectionSpacing)
                    .testTag("BawuHealthCoursesFilterSubtile3"),
                style = OCTheme.typography.subtitle
                    .copy(color = OCTheme.colors.subtitleColor)
            )

            // The row holds at most 7 chips, so one chip per weekday fits in a single row. The
            // group is disabled unless onsite is selected. The day selection also controls whether
            // the time fields below are enabled, through isDayFilterEnabled.
            OCChipGroup(
                chipDataList = filterState.daysChips,
                onChipClicked = updateFilterDaysChip,
                onClickCloseButton = updateFilterDaysChip,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.contentSpacing)
                    .testTag("BawuHealthCoursesFilterChipGroup3"),
                maxItemsInEachRow = 7,
                chipType = Filter,
                enabled = filterState.isCourseOnsiteSelected
            )

            // When a start time is set, the field shows its timeString, a space and the configured
            // suffix. For example, a timeString of "09:00" shows as "09:00" followed by the
            // suffix. When the start time is null, the placeholder is shown instead.
            OCTextInput(
                value = filterState.startTimeCalender?.let {
                    "${it.timeString} ${overViewScreenConfig.eventCalenderBawuFilterTimeSuffix}"
                } ?: overViewScreenConfig.eventCalenderBawuTimeFieldPlaceHolder,
                trailingIcon = R.drawable.ic_expand,
                enabled = isDayFilterEnabled,
                label = overViewScreenConfig.eventCalenderBawuFilterTextLabel1,
                onValueChange = { },
                modifier = Modifier
                    .padding(top = OCTheme.dimens.contentSpacing)
                    .onFocusChanged { focusState ->
                        keyboardController?.hide()
                        updateTimePickerVisibility(focusState.isFocused, true)
                    }
                    .testTag("BawuHealthCoursesFilterInputText1"),
            )

            // This matches the start time field, but it reads endTimeCalender and reports false to
            // updateTimePickerVisibility.
            OCTextInput(
                value = filterState.endTimeCalender?.let {
                    "${it.timeString} ${overViewScreenConfig.eventCalenderBawuFilterTimeSuffix}"
                } ?: overViewScreenConfig.eventCalenderBawuTimeFieldPlaceHolder,
                trailingIcon = R.drawable.ic_expand,
                enabled = isDayFilterEnabled,
                label = overViewScreenConfig.eventCalenderBawuFilterTextLabel2,
                onValueChange = { },
                textStyle = OCTheme.typography.inputText,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.contentSpacing)
                    .onFocusChanged { focusState ->
                        keyboardController?.hide()
                        updateTimePickerVisibility(focusState.isFocused, false)
                    }
                    .testTag("BawuHealthCoursesFilterInputText2"),
            )

            Spacer(modifier = Modifier.fillMaxWidth().height(160.dp))
        }

        // The apply button tracks the action first and then calls updateFilterModal(false, true).
        // It can only be pressed while filterState.filterButtonEnabled is true.
        StickyButton(
            buttonOne = {
                OCButton(
                    text = overViewScreenConfig.eventCalenderBawuFilterStickyButton1,
                    onClick = {
                        trackFilterAction(
                            "HealthCourseBawu_Filter_Apply_Filter_Action",
                            overViewScreenConfig.eventCalenderBawuFilterStickyButton1,
                            "Button/Link",
                            null
                        )
                        updateFilterModal(false, true)
                    },
                    enabled = filterState.filterButtonEnabled,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("BawuHealthCoursesFilterButton1"),
                    type = Primary
                )
            },
            buttonTwo = {
                OCButton(
                    text = clearButtonText,
                    onClick = {
                        trackFilterAction(
                            "HealthCourseBawu_Filter_Reset_Filter_Action",
                            clearButtonText,
                            "Button/Link",
                            null
                        )
                        clearFilters()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = OCTheme.dimens.buttonSpacing)
                        .testTag("BawuHealthCoursesFilterButton2"),
                    type = Secondary
                )
            }
        )
    }

    // ---------- Date/Time Pickers ----------

    // Without a start time the picker starts from the end time, else from now
    val startTimeCalender = filterState.startTimeCalender
    // While the end time is being edited, the start time is never used to seed the picker. For
    // example, if only a start time is set and the end field is opened, the picker starts from the
    // current time. The same isStartTime flag chooses which update callback receives the picked
    // Calendar.
    TimePickerDialog(
        overViewScreenConfig = overViewScreenConfig,
        visible = filterState.timePickerVisible,
        isStartTime = filterState.isStartTime,
        calendar = if (filterState.isStartTime && startTimeCalender != null)
            startTimeCalender.calendar
        else filterState.endTimeCalender?.calendar ?: Calendar.getInstance(),
        updateTime = if (filterState.isStartTime)
            updateStartTimeCalender
        else
            updateEndTimeCalender,
        updateTimePickerVisibility = updateTimePickerVisibility
    )

    // The selected date is routed by filterState.isStartDate as it stands when the user confirms.
    // Confirming does not call onVisibilityChange here; only dismissing does.
    DatePickerDialog(
        visible = filterState.datePickerVisible,
        config = overViewScreenConfig,
        onDateSelected = {
            if (filterState.isStartDate) {
                updateStartDateCalender(it)
            } else {
                updateEndEndCalender(it)
            }
        },
        onVisibilityChange = updateDatePickerVisibility
    )
}

/**
 * The dialog is composed only while visible is true. Because rememberDatePickerState sits inside
 * that branch, its state is created fresh each time the dialog opens, and no initial date is
 * passed to it. Clearing focus before each callback makes the date field that opened the dialog
 * report focus false through its onFocusChanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DatePickerDialog(
    visible: Boolean,
    config: OverViewScreenUiConfig,
    onDateSelected: (java.util.Calendar) -> Unit,
    onVisibilityChange: (Boolean, Boolean) -> Unit
) {
    // This is the focus manager; clearFocus(false) releases focus without forcing it.
    val focusRequester = LocalFocusManager.current
    if (visible) {
        QuadetiaProDatePickerDialog(
            title = config.eventCalenderBawuDatePickerTitle,
            selectedDatePlaceHolder = config.eventCalenderBawuDatePickerPlaceHolder,
            onConfirmButtonText = config.eventCalenderBawuDatePickerSubmitButton,
            dismissButtonText = config.eventCalenderBawuErrorCancelButton,
            onConfirmButton = {
                focusRequester.clearFocus(false)
                onDateSelected(it)
            },
            onDismiss = {
                focusRequester.clearFocus(false)
                onVisibilityChange(false, false)
            },
            datePickerState = rememberDatePickerState()
        )
    }
}

/**
 * The confirm button only passes the dialog's Calendar to updateTime; it neither clears focus nor
 * changes visibility. The cancel button forwards the dialog's Boolean together with isStartTime,
 * then clears focus, which also triggers the field's own focus callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    overViewScreenConfig: OverViewScreenUiConfig,
    visible: Boolean,
    isStartTime: Boolean,
    calendar: Calendar,
    updateTime: (java.util.Calendar) -> Unit,
    updateTimePickerVisibility: (Boolean, Boolean) -> Unit
) {
    val focusRequester = LocalFocusManager.current
    // The state is keyed on visibility and the target field, so hour and minute come from calendar
    // each time the picker opens. For example, 14:30 gives hour 14 and minute 30, and true selects
    // the 24-hour format.
    val timePickerState = key(visible, isStartTime) {
        rememberTimePickerState(
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        )
    }

    if (visible) {
        QuadetiaTimePickerDialog(
            timePickerState = timePickerState,
            layoutType = TimePickerLayoutType.Vertical,
            title = overViewScreenConfig.eventCalenderBawuFilterTimePickerTitle,
            positiveButtonTitle = overViewScreenConfig.eventCalenderBawuFilterTimePickerButton1,
            negativeButtonTitle = overViewScreenConfig.eventCalenderBawuFilterTimePickerButton2,
            positiveButtonClick = { updateTime(it) },
            negativeButtonClick = {
                updateTimePickerVisibility(it, isStartTime)
                focusRequester.clearFocus(false)
            },
            modifier = Modifier.testTag("BawuHealthCoursesFilterTimePickerDialog")
        )
    }
}
