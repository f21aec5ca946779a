/*
 * Draws the course overview's search head and the content of its filter modal. Neither composable
 * holds state of its own. They render LocationState and FilterState as given and pass each user
 * action to a callback, so nothing changes on screen until the owner updates that state. The time
 * fields only raise a picker flag through updateTimePickerVisibility. Once
 * filterState.timePickerVisible is set, FilterContent shows a time picker for the start or end
 * calendar that isStartTime selects. Small private helpers give section titles, chip groups and
 * time fields the same padding and test tags.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.dialog.QuadetiaTimePickerDialog
import de.ey.healthcoursesyuble.R
import de.ey.healthcoursesyuble.ui.overview.model.OverViewScreenUiConfig
import de.ey.healthcoursesyuble.ui.overview.viewmodel.FilterState
import de.ey.healthcoursesyuble.ui.overview.viewmodel.LocationState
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
import de.ey.opencontract.uicomponents.listitem.OCListSwitchItem
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textinput.OCTextInput
import de.ey.opencontract.uicomponents.title.OCTitle
import java.util.Calendar

/**
 * Head of the course list: title, text, the location field that opens the address search, and the
 * distance button, which is usable once an address is chosen.
 */
@Composable
internal fun SearchHeader(
    config: OverViewScreenUiConfig,
    state: LocationState,
    onLocationClick: (Boolean) -> Unit,
    onSearchFocusChange: (Boolean) -> Unit,
    onLocationButtonVisibility: () -> Unit,
    fetchCourses: (Boolean) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    trackEvent: (
        action: String,
        eventLabel: String,
        category: String,
        label: String?,
        value: String?,
    ) -> Unit,
) {
    // Title, text, location field and distance button stack in this order; the button aligns
    // itself to the end of this column.
    Column {
        // The bold weight is set twice, through fontWeight and through the copied title style.
        OCTitle(
            text = config.healthCoursesTitle,
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.horizontalPadding, vertical = OCTheme.dimens.sectionSpacing)
                .testTag("HealthCoursesTitle"),
            fontWeight = FontWeight.Bold,
            style = OCTheme.typography.titleStyle.copy(fontWeight = FontWeight.Bold),
        )
        // The body text sits under the title with only horizontal padding; the title's vertical
        // padding spaces the two.
        ocTextFromString(
            text = config.healthCoursesText,
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.horizontalPadding)
                .testTag("HealthCoursesText"),
            color = OCTheme.colors.primaryTextColor,
            style = OCTheme.typography.bodyStyle,
        )
        // A null address gives an empty field. Typing is not possible here: focusing the field
        // opens the address search instead.
        val address = state.address?.address ?: ""
        // The field is read-only and onValueChange is a no-op, so it only ever shows
        // state.address. The trailing icon, and with it the clear action, appears only while an
        // address is set.
        OCTextInput(
            modifier = Modifier
                .padding(top = OCTheme.dimens.sectionSpacing)
                .padding(horizontal = OCTheme.dimens.horizontalPadding)
                .testTag("HealthCoursesOverViewInputField"),
            label = config.healthCoursesLocationText,
            value = address,
            onValueChange = {},
            readOnly = true,
            isMandatory = false,
            trailingIcon = if (address.isEmpty()) null else 2131231088,
            onTrailingIconClick = {
                // Clearing the address searches again without the location.
                onLocationButtonVisibility()
                onSearchFocusChange(false)
                fetchCourses(false)
            },
            onFocusChanged = {
                if (it.isFocused) {
                    // Focusing the field opens the address search through
                    // onSearchFocusChange(true). The keyboard is hidden at once because nothing is
                    // typed here.
                    onSearchFocusChange(true)
                    keyboardController?.hide()
                }
            },
        )
        // The distance model's title is shown once one is chosen, else the default distance text.
        val distanceText = state.distanceModel?.title ?: state.distanceText
        // Tracking sends state.distanceText as the category, even when the button shows a distance
        // model's title. The button stays disabled until an address is set, so a distance is only
        // picked for a known location.
        OCTextButton(
            onClick = {
                trackEvent(
                    "HealthCourseOverview_UpdateLocationVisibility_Action",
                    "Button/Link",
                    state.distanceText,
                    null,
                    null,
                )
                onLocationClick(true)
            },
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.horizontalPadding, vertical = OCTheme.dimens.buttonSpacing)
                .align(Alignment.End)
                .testTag("HealthCoursesOverViewTextButton"),
            title = distanceText,
            enabled = address.isNotEmpty(),
            trailingIcon = 2131231096,
        )
    }
}

/**
 * Content of the filter modal: category and language chips, the direct-booking switch, the extras,
 * days and times (usable only with direct booking on), and the apply and reset buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FilterContent(
    overViewScreenConfig: OverViewScreenUiConfig,
    filterState: FilterState,
    updateFilterCategoryChip: (item: List<ChipData>) -> Unit,
    updateFilterCursatChips: (item: List<ChipData>) -> Unit,
    updateFilterExtrasChip: (item: List<ChipData>) -> Unit,
    updateFilterDaysChip: (item: List<ChipData>) -> Unit,
    updateDirectBookingFilter: (flag: Boolean) -> Unit,
    updateStartTimeCalender: (calender: Calendar) -> Unit,
    updateEndTimeCalender: (calender: Calendar) -> Unit,
    clearFilters: (triggerFilterApi: Boolean) -> Unit,
    convertTimeFormat: (time: String) -> String,
    updateTimePickerVisibility: (isStartTime: Boolean, isVisible: Boolean) -> Unit,
    updateFilterModal: (visibility: Boolean, triggerFilterApi: Boolean) -> Unit,
    trackEvent: (
        action: String,
        eventLabel: String,
        category: String,
        label: String?,
        value: String?,
    ) -> Unit,
) {
    // Days and times only count for courses held on site.
    val onsite = filterState.isCourseOnsiteSelected
    // The time fields need both on-site and at least one selected day. On-site with no day chip
    // selected leaves the day chips usable but disables both time fields.
    val timeEnabled = onsite && filterState.daysChips.any { it.isSelected }
    Box(modifier = Modifier.fillMaxSize()) {
        // The column scrolls under the sticky buttons, which the Box draws over it at the bottom.
        OCScrollableColumn(Modifier, rememberScrollState()) {
            FilterSection(overViewScreenConfig.healthCoursesFilterSubTitle1, "HealthCoursesFilterSubtitle1")
            ocTextFromString(
                text = overViewScreenConfig.healthCoursesFilterSubText1,
                modifier = Modifier.testTag("HealthCoursesFilterSubText1"),
                style = OCTheme.typography.bodyStyle,
            )
            // Category and cursat chips are always enabled. Each click hands the group's whole
            // chip list to its updater.
            FilterChips(filterState.categoryChips, updateFilterCategoryChip, true, "HealthCoursesFilterChipGroup1")
            OCDivider(modifier = Modifier.fillMaxWidth(), type = DividerType.Horizontal)

            FilterSection(overViewScreenConfig.healthCoursesFilterSubTitle2, "HealthCoursesFilterSubtitle2")
            FilterChips(filterState.cursatChips, updateFilterCursatChips, true, "HealthCoursesFilterChipGroup2")
            OCDivider(modifier = Modifier.fillMaxWidth(), type = DividerType.Horizontal)

            // The switch shows directBookingChanged and forwards every toggle as the new value. It
            // does not enable or disable any of the sections below.
            OCListSwitchItem(
                modifier = Modifier
                    .padding(vertical = OCTheme.dimens.contentSpacing)
                    .testTag("HealthCoursesFilterDirectBookingSwitch"),
                text = overViewScreenConfig.healthCoursesFilterListItem,
                checked = filterState.directBookingChanged,
                onCheckedChange = { updateDirectBookingFilter(it) },
            )
            OCDivider(modifier = Modifier.fillMaxWidth(), type = DividerType.Horizontal)

            FilterSection(overViewScreenConfig.healthCoursesFilterSubTitle3, "HealthCoursesFilterSubtitle3")
            // The extras and day chips follow isCourseOnsiteSelected only, not the direct-booking
            // switch.
            FilterChips(filterState.extrasChips, updateFilterExtrasChip, onsite, "HealthCoursesFilterChipGroup3")
            OCDivider(modifier = Modifier.fillMaxWidth(), type = DividerType.Horizontal)

            // The day chips feed timeEnabled, so selecting the first day enables both time fields
            // on the next composition.
            FilterSection(overViewScreenConfig.healthCoursesFilterSubTitle4, "HealthCoursesFilterSubtitle4")
            FilterChips(filterState.daysChips, updateFilterDaysChip, onsite, "HealthCoursesFilterChipGroup4")

            FilterSection(overViewScreenConfig.healthCoursesFilterSubTitle5, "HealthCoursesFilterSubtitle5")
            // The shown text is whatever convertTimeFormat makes of the calendar's timeString.
            // Opening passes isStartTime true, so the picker below edits startTimeCalender.
            TimeField(
                label = overViewScreenConfig.healthCoursesFilterTextLabel1,
                value = convertTimeFormat(filterState.startTimeCalender.timeString),
                enabled = timeEnabled,
                tag = "HealthCoursesFilterInputText1",
                onOpen = { updateTimePickerVisibility(true, true) },
            )
            // Works like the start field but passes isStartTime false, so the picker edits
            // endTimeCalender.
            TimeField(
                label = overViewScreenConfig.healthCoursesFilterTextLabel2,
                value = convertTimeFormat(filterState.endTimeCalender.timeString),
                enabled = timeEnabled,
                tag = "HealthCoursesFilterInputText2",
                onOpen = { updateTimePickerVisibility(false, true) },
            )
            // Room for the sticky buttons drawn over the end of the column.
            Spacer(modifier = Modifier.fillMaxWidth().height(160.dp))
        }

        // Apply tracks the tap, then calls updateFilterModal(false, true) to close the modal and
        // request the filter call; it is enabled only while isFilterButtonEnabled. Reset is always
        // enabled and calls clearFilters(true), which also requests the call.
        StickyButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            buttonOne = {
                OCButton(
                    onClick = {
                        trackEvent(
                            "HealthCourseOverview_Filter_Apply_Action",
                            "Button/Link",
                            overViewScreenConfig.healthCoursesFilterStickyButton1,
                            null,
                            null,
                        )
                        updateFilterModal(false, true)
                    },
                    modifier = Modifier.fillMaxWidth().testTag("HealthCoursesFilterButton1"),
                    type = Primary,
                    text = overViewScreenConfig.healthCoursesFilterStickyButton1,
                    enabled = filterState.isFilterButtonEnabled,
                )
            },
            buttonTwo = {
                OCButton(
                    onClick = {
                        trackEvent(
                            "HealthCourseOverview_Filter_Reset_Action",
                            "Button/Link",
                            overViewScreenConfig.healthCoursesFilterStickyButton2,
                            null,
                            null,
                        )
                        clearFilters(true)
                    },
                    modifier = Modifier.fillMaxWidth().testTag("HealthCoursesFilterButton2"),
                    type = Secondary,
                    text = overViewScreenConfig.healthCoursesFilterStickyButton2,
                )
            },
        )
    }

    // The picker is composed only while the flag is set. Its remembered state is therefore dropped
    // on close and seeded again from the calendar on the next open.
    if (filterState.timePickerVisible) {
        // isStartTime chooses which calendar seeds the picker and which updater gets the result.
        val calendar = if (filterState.isStartTime) filterState.startTimeCalender.calendar
        else filterState.endTimeCalender.calendar
        // Hour and minute come from the calendar in 24-hour form. For example, a calendar at 18:30
        // opens the picker at 18 and 30.
        val timePickerState = rememberTimePickerState(
            initialHour = calendar.get(Calendar.HOUR_OF_DAY),
            initialMinute = calendar.get(Calendar.MINUTE),
            is24Hour = true,
        )
        // Confirm hands the dialog's Calendar to the start or end updater. Dismiss passes the
        // dialog's Boolean to updateTimePickerVisibility for the same field.
        QuadetiaTimePickerDialog(
            timePickerState = timePickerState,
            layoutType = TimePickerLayoutType.Vertical,
            title = overViewScreenConfig.healthCoursesFilterTimePickerTitle,
            positiveButtonTitle = overViewScreenConfig.healthCoursesFilterTimePickerButton1,
            negativeButtonTitle = overViewScreenConfig.healthCoursesFilterTimePickerButton2,
            positiveButtonClick = {
                if (filterState.isStartTime) updateStartTimeCalender(it) else updateEndTimeCalender(it)
            },
            negativeButtonClick = { updateTimePickerVisibility(filterState.isStartTime, it) },
        )
    }
}

/**
 * A subtitle above a filter block, spaced from the previous block by the section spacing and
 * tagged for tests.
 */
@Composable
private fun FilterSection(text: String, tag: String) {
    ocTextFromString(
        text = text,
        modifier = Modifier
            .padding(top = OCTheme.dimens.sectionSpacing)
            .testTag(tag),
        style = OCTheme.typography.subtitle.copy(color = OCTheme.colors.subtitleColor),
    )
}

/**
 * A filter-type chip group. Clicks pass the updated chip list straight to onChange, and the close
 * button does nothing.
 */
@Composable
private fun FilterChips(
    chips: List<ChipData>,
    onChange: (List<ChipData>) -> Unit,
    enabled: Boolean,
    tag: String,
) {
    OCChipGroup(
        modifier = Modifier
            .padding(top = OCTheme.dimens.contentSpacing, bottom = OCTheme.dimens.sectionSpacing)
            .testTag(tag),
        chipType = Filter,
        chipDataList = chips,
        onChipClicked = onChange,
        onClickCloseButton = {},
        enabled = enabled,
    )
}

/**
 * A time shown as a read-only field; focusing it opens the time picker.
 */
@Composable
private fun TimeField(label: String, value: String, enabled: Boolean, tag: String, onOpen: () -> Unit) {
    // Typing changes nothing here. The shown value changes only when the caller's calendar does,
    // after the picker reports a time.
    OCTextInput(
        modifier = Modifier
            .padding(top = OCTheme.dimens.contentSpacing)
            .testTag(tag),
        label = label,
        value = value,
        onValueChange = {},
        readOnly = true,
        enabled = enabled,
        isMandatory = false,
        trailingIcon = R.drawable.expand_more,
        onFocusChanged = { if (it.isFocused) onOpen() },
    )
}
