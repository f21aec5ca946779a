/*
 * Builds the doctor search filter bottom sheet in Jetpack Compose and wires it to a Hilt view
 * model. DoctorSearchFilterModal turns the view model's navigation events into result-list events
 * and pushes the incoming filter into the view model whenever that filter changes. The sheet shows
 * popular filter chips first, then an accordion built from the current filter's items, and a
 * sticky reset and apply button pair. The opening hour entry in that accordion is replaced by a
 * combined view of checkboxes, time chips and day chips. Every widget reads only
 * DoctorSearchFilterUiState and reports user actions through one onUiEvent callback, so the
 * composables keep no selection state of their own.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.utils.observeAsEvents
import de.ey.doctorsearch.searchresults.viewmodel.DismissFilter
import de.ey.doctorsearch.searchresults.viewmodel.DismissWithApplyFilterAction
import de.ey.doctorsearch.searchresults.viewmodel.DismissWithResetFilterAction
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterItemModel
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterUIModel
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterUiState
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterViewModel
import de.ey.doctorsearch.searchresults.viewmodel.OpeningHourFilterModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordion
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle
import de.ey.opencontract.uicomponents.accordion.OCContentType
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.checkbox.Active
import de.ey.opencontract.uicomponents.checkbox.Inactive
import de.ey.opencontract.uicomponents.chipgroup.OCChipGroup
import de.ey.opencontract.uicomponents.chips.Choice
import de.ey.opencontract.uicomponents.chips.Filter
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListCheckboxItem
import de.ey.opencontract.uicomponents.modal.OCSearchModal
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

@Composable
fun DoctorSearchDynamicFilterView(
    uiState: DoctorSearchFilterUiState,
    onUiEvent: (DoctorSearchFilterUiEvents) -> Unit,
) {
    // The with block lets accordionFilters and openingHourFilter be read from the current filter
    // without qualifying them.
    with(uiState.currentFilter) {
        // When there are no accordion filters, no accordion is composed at all, not even an empty
        // one.
        if (accordionFilters.isNotEmpty()) {
            OCAccordion(
                modifier = Modifier.padding(start = OCTheme.dimens.spacingSmall),
                style =
                    object : OCAccordionStyle {
                        // The style object is created again on every recomposition, so details is
                        // rebuilt each time and each section's counter is re-seeded from the
                        // latest model values. The trailing () calls the returned lambda straight
                        // away to get the list.
                        override val details = getDoctorSearchFilterAccordionStyle(
                            accordionFilters = accordionFilters,
                            openingHourFilterModel = openingHourFilter,
                            onUiEvent = onUiEvent,
                            uiState = uiState,
                        )()
                    },
                onClickTextButton = {},
                onAccordionToggle = { isOpen, index ->
                    onUiEvent(OnAccordionIndexChanged(isOpen, index))
                },
            )
        }
    }
}

/**
 * The list is built eagerly when this function runs, and the returned lambda only hands back that
 * finished list. Sections appear in the same order as accordionFilters.
 */
fun getDoctorSearchFilterAccordionStyle(
    accordionFilters: List<DoctorSearchFilterItemModel>,
    openingHourFilterModel: OpeningHourFilterModel,
    onUiEvent: (DoctorSearchFilterUiEvents) -> Unit,
    uiState: DoctorSearchFilterUiState,
): () -> List<OCAccordionDetails> {
    // For example, filters [specialty, opening_hours, language] produce three sections, and the
    // middle one is the opening hour view.
    val accordionDetails = mutableListOf<OCAccordionDetails>()
    accordionFilters.forEach { filter ->
        // The opening hours filter gets its own accordion content
        if (filter.key == "opening_hours") {
            // For this entry the section's label and content come from the separate
            // openingHourFilterModel parameter. The filter item's own label and subFilter list are
            // not used.
            accordionDetails.add(getOpeningHourView(openingHourFilterModel, onUiEvent, uiState))
        } else {
            // Each checkbox section's counter is seeded with filter.numberOfSelectedSubItems, so
            // it reflects how many sub-items are selected right now.
            accordionDetails.add(
                OCAccordionDetails(
                    OCAccordionState.Enabled,
                    filter.label,
                    OCContentType.ContainerView(
                        containerView = {
                            DoctorSearchFilterAccordionCheckBox(
                                uiState = uiState,
                                doctorSearchFilterItemModel = filter,
                                onUiEvent = onUiEvent,
                            )
                        },
                        isDividerEnabled = false,
                    ),
                    mutableIntStateOf(filter.numberOfSelectedSubItems),
                ),
            )
        }
    }
    return { accordionDetails }
}

/**
 * Unlike the checkbox sections, the opening hour section always starts its counter at 0, whatever
 * is selected inside it.
 */
fun getOpeningHourView(
    openingHourFilterModel: OpeningHourFilterModel,
    onUiEvent: (DoctorSearchFilterUiEvents) -> Unit,
    uiState: DoctorSearchFilterUiState,
): OCAccordionDetails =
    OCAccordionDetails(
        OCAccordionState.Enabled,
        openingHourFilterModel.label,
        OCContentType.ContainerView {
            // The content lambda only composes OpeningHourView with the same model, callback and
            // state it was given. It keeps no state of its own.
            OpeningHourView(
                openingHourFilterModel = openingHourFilterModel,
                onUiEvent = onUiEvent,
                uiState = uiState,
            )
        },
        mutableIntStateOf(0),
    )

@SuppressLint("UnrememberedMutableState")
@Composable
fun DoctorSearchFilterAccordionCheckBox(
    uiState: DoctorSearchFilterUiState,
    doctorSearchFilterItemModel: DoctorSearchFilterItemModel,
    onUiEvent: (DoctorSearchFilterUiEvents) -> Unit,
) {
    // Only sub-filters whose index is below showingIndex are drawn. With eight sub-filters and
    // showingIndex 3, items 0 to 2 appear. A showingIndex of 0 draws none, and one at or above the
    // list size draws them all. The checkbox callback ignores the new checked value and sends only
    // the parent key and sub-item key, so the view model must decide the toggled state.
    doctorSearchFilterItemModel.subFilter
        .filterIndexed { index, _ -> index < doctorSearchFilterItemModel.showingIndex }
        .forEach { data ->
            OCListCheckboxItem(
                text = data.label,
                onCheckedChange = {
                    onUiEvent(OnAccordionCheckBoxChanged(doctorSearchFilterItemModel.key, data.key))
                },
                checked = data.selected,
                modifier =
                Modifier
                    .padding(horizontal = OCTheme.dimens.spacingSmall)
                    .padding(top = OCTheme.dimens.spacingLarge)
                    .testTag("AccordionCheckBox"),
            )
        }
    // The expand and collapse button appears only when the model says it is needed. Clicking it
    // sends the whole item model, and the view model then changes showingIndex and
    // viewMoreClicked.
    if (doctorSearchFilterItemModel.viewMoreRequired) {
        Box(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = OCTheme.dimens.spacingLarge),
        ) {
            OCTextButton(
                onClick = {
                    onUiEvent(ViewMoreClicked(doctorSearchFilterItemModel))
                },
                modifier = Modifier.align(Alignment.Center).testTag("AccordionItemsExpandCollapseButton"),
                title =
                if (doctorSearchFilterItemModel.viewMoreClicked) {
                    // When viewMoreClicked is true the list is already expanded, so the button
                    // shows the "view less" title and icon. Otherwise it shows the "view more"
                    // pair.
                    uiState.filterConfig.viewLessButton
                } else {
                    uiState.filterConfig.viewMoreButton
                },
                trailingIcon =
                if (doctorSearchFilterItemModel.viewMoreClicked) {
                    uiState.filterConfig.viewLessIcon
                } else {
                    uiState.filterConfig.viewMoreIcon
                },
            )
        }
    }
}

@Composable
fun DoctorSearchFilterModal(
    visible: Boolean,
    filter: DoctorSearchFilterUIModel?,
    viewModel: DoctorSearchFilterViewModel = hiltViewModel(),
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // emission recomposes the modal and its content.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Each navigation event becomes exactly one result-list event. Only the apply action carries
    // data: the applied filters.
    viewModel.navigationEvents.observeAsEvents { event ->
        when (event) {
            DismissFilter -> onUiEvent(OnDismissFilterDoctorSearch)
            is DismissWithApplyFilterAction ->
                onUiEvent(
                    OnApplyFilterDoctorSearch(event.appliedFilters),
                )
            DismissWithResetFilterAction -> onUiEvent(OnResetFilterDoctorSearch)
        }
    }
    // Keyed on filter, this effect runs on first composition and again whenever filter stops being
    // equal to the previous value. A null filter is also passed to the view model.
    LaunchedEffect(filter) {
        viewModel.setFilter(filter)
    }

    // The modal itself does not scroll because the sheet content has its own scroll column. Back
    // presses go to viewModel.dismissFilter, which leads to a DismissFilter event above. Each
    // sheet event builds a DoctorSearchFilterModalEventHandler for the view model and calls it at
    // once.
    OCSearchModal(
        text = uiState.filterConfig.title,
        style =
        OCTheme.typography.body.copy(
            color = OCTheme.colors.onSurface,
            letterSpacing = OCTheme.dimens.letterSpacingLarge,
            textAlign = TextAlign.Start,
        ),
        onNavBarPressed = { },
        scrollable = false,
        showBottomSheet = visible,
        onBackPressed = { viewModel.dismissFilter() },
        sheetContent = {
            DoctorSearchFilterView(uiState = uiState) { uiEvent ->
                DoctorSearchFilterModalEventHandler(viewModel)(uiEvent)
            }
        },
    )
}

/**
 * Reset is enabled only while some filter is applied. Apply is enabled only while the filter
 * differs from its starting point, per the isFilterChanged flag. buttonTwo holds reset and
 * buttonOne holds apply.
 */
@Composable
private fun DoctorSearchFilterStickyButton(
    uiState: DoctorSearchFilterUiState,
    onUiEvent: (DoctorSearchFilterUiEvents) -> Unit,
) {
    StickyButton(
        buttonTwo = {
            OCButton(
                onClick = {
                    onUiEvent(OnResetFilter)
                },
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = OCTheme.dimens.spacingMedium,
                    )
                    .testTag("SearchFilterButtonReset"),
                type = Secondary,
                text = uiState.filterConfig.cancelSkipButton,
                enabled = uiState.isAnyFilterApplied,
            )
        },
        buttonOne = {
            OCButton(
                onClick = {
                    onUiEvent(OnApplyFilter)
                },
                modifier = Modifier.fillMaxWidth().testTag("SearchFilterButtonFilter"),
                text = uiState.filterConfig.applyButton,
                enabled = uiState.isFilterChanged,
            )
        },
    )
}

/**
 * Inside the Box, the scroll column is composed first and the sticky buttons second, so the
 * buttons are drawn on top of the content.
 */
@Composable
fun DoctorSearchFilterView(
    uiState: DoctorSearchFilterUiState,
    onUiEvent: (DoctorSearchFilterUiEvents) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize().background(OCTheme.colors.surface, RectangleShape),
    ) {
        // Scrollable filter content
        OCScrollableColumn(
            modifier = Modifier.padding(bottom = OCTheme.dimens.spacingExtraLarge),
            scrollState = rememberScrollState(),
        ) {
            // The popular filters section is always composed, ahead of the accordion, even when
            // the accordion is skipped for having no items.
            DoctorSearchPopularFilter(
                model = uiState.currentFilter.popularFilters,
                onUiEvent = onUiEvent,
            )
            DoctorSearchDynamicFilterView(uiState = uiState, onUiEvent = onUiEvent)
        }
        // Apply and reset buttons
        DoctorSearchFilterStickyButton(uiState = uiState, onUiEvent = onUiEvent)
    }
}

/**
 * maxItemsInEachRow of 1 stacks the chips vertically, and deselectOthers false lets several chips
 * be selected at once. Each click sends the clicked chip to the view model.
 */
@Composable
fun DoctorSearchPopularFilter(
    model: DoctorSearchFilterItemModel,
    onUiEvent: (DoctorSearchFilterUiEvents) -> Unit,
) {
    OCColumn {
        OCText(
            text = model.label,
            modifier = Modifier
                .padding(top = OCTheme.dimens.spacingLarge, bottom = OCTheme.dimens.spacingLarge)
                .testTag("PopularFilterTitle"),
            color = OCTheme.colors.onSurfaceVariant,
            style =
            OCTheme.typography.title.copy(letterSpacing = OCTheme.dimens.letterSpacingSmall),
            isHeading = true,
        )

        OCChipGroup(
            modifier = Modifier.testTag("PopularFilterChipGroup"),
            maxItemsInEachRow = 1,
            deselectOthers = false,
            chipType = Filter,
            chipDataList = model.chipList,
            onChipClicked = {
                onUiEvent(
                    OnPopularFiltersChip(it),
                )
            },
            onClickCloseButton = {},
        )
    }
}

/**
 * Disabled items are still shown, in the Inactive state and faded by the model's opacity. The
 * enabled check inside the callback means a disabled item never emits a change event.
 */
@Composable
fun OpeningHourCheckBoxItem(
    openingHourCheckBoxGroup: List<DoctorSearchFilterItemModel>,
    onUiEvent: (DoctorSearchFilterUiEvents) -> Unit,
) {
    openingHourCheckBoxGroup.forEach { item ->
        OCListCheckboxItem(
            text = item.label,
            onCheckedChange = {
                if (item.enabled) {
                    onUiEvent(OnOpeningHourCheckBoxChanged(item.key))
                }
            },
            checked = item.selected,
            state = if (item.enabled) Active else Inactive,
            modifier =
            Modifier
                .padding(horizontal = OCTheme.dimens.spacingSmall)
                .padding(top = OCTheme.dimens.spacingLarge)
                .alpha(item.opacity)
                .testTag("OpeningHourCheckBox"),
        )
    }
}

/**
 * Day chips sit up to five per row and are single-choice because deselectOthers is true. The whole
 * group can be disabled through daysFilter.enabled. The click event carries both the chip and the
 * group model so the view model can tell the days group from the time group.
 */
@Composable
fun OpeningHourDaysChipGroup(
    daysFilter: DoctorSearchFilterItemModel,
    onUiEvent: (DoctorSearchFilterUiEvents) -> Unit,
) {
    OCText(
        text = daysFilter.label,
        modifier =
        Modifier
            .padding(top = OCTheme.dimens.spacingLarge, bottom = OCTheme.dimens.spacingLarge)
            .testTag("OpeningHourDayTitle"),
        color = OCTheme.colors.onSurfaceVariant,
        style = OCTheme.typography.title.copy(letterSpacing = OCTheme.dimens.letterSpacingSmall),
        isHeading = true,
    )
    OCChipGroup(
        modifier = Modifier.testTag("OpeningHourDayChip"),
        maxItemsInEachRow = 5,
        deselectOthers = true,
        chipType = Choice,
        chipDataList = daysFilter.chipList,
        enabled = daysFilter.enabled,
        onChipClicked = {
            onUiEvent(OnOpeningHourChipClicked(it, daysFilter))
        },
        onClickCloseButton = {},
    )
}

/**
 * Unlike the days group, the title here comes from filterConfig.timeFilterTitle rather than from
 * the model's label. The chips use the same five-per-row, single-choice layout as the days group.
 */
@Composable
fun OpeningHourTimeChipGroup(
    timeFilter: DoctorSearchFilterItemModel,
    onUiEvent: (DoctorSearchFilterUiEvents) -> Unit,
    uiState: DoctorSearchFilterUiState,
) {
    OCText(
        text = uiState.filterConfig.timeFilterTitle,
        modifier =
        Modifier
            .padding(top = OCTheme.dimens.spacingLarge, bottom = OCTheme.dimens.spacingLarge)
            .testTag("OpeningHourTimeTitle"),
        color = OCTheme.colors.onSurfaceVariant,
        style = OCTheme.typography.title.copy(letterSpacing = OCTheme.dimens.letterSpacingSmall),
        isHeading = true,
    )
    OCChipGroup(
        modifier = Modifier.testTag("OpeningHourTimeChip"),
        maxItemsInEachRow = 5,
        deselectOthers = true,
        chipType = Choice,
        chipDataList = timeFilter.chipList,
        enabled = timeFilter.enabled,
        onChipClicked = {
            onUiEvent(OnOpeningHourChipClicked(it, timeFilter))
        },
        onClickCloseButton = {},
    )
}

/**
 * The order is fixed: checkboxes first, then time chips, then day chips. The bottom padding
 * separates the section from whatever follows it in the accordion.
 */
@Composable
fun OpeningHourView(
    openingHourFilterModel: OpeningHourFilterModel,
    onUiEvent: (DoctorSearchFilterUiEvents) -> Unit,
    uiState: DoctorSearchFilterUiState,
) {
    OCColumn(
        modifier = Modifier.padding(bottom = OCTheme.dimens.spacingLarge),
    ) {
        OpeningHourCheckBoxItem(
            openingHourFilterModel.openingHourCheckBoxGroup,
            onUiEvent = onUiEvent,
        )
        OpeningHourTimeChipGroup(
            timeFilter = openingHourFilterModel.timeFilter,
            onUiEvent = onUiEvent,
            uiState = uiState,
        )
        OpeningHourDaysChipGroup(daysFilter = openingHourFilterModel.daysFilter, onUiEvent = onUiEvent)
    }
}
