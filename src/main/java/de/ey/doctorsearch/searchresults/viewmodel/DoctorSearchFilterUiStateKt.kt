/*
 * Builds one preset DoctorSearchFilterUiState filled with German sample filter groups,
 * opening-hour options and labels. It first creates a ChipData with random text, then copies it
 * into the chips the groups use. The groups are nested into one DoctorSearchFilterUIModel, which
 * becomes currentFilter of the returned state.
 */
package de.ey.doctorsearch.searchresults.viewmodel

import de.ey.opencontract.uicomponents.chipgroup.ChipData
import kotlin.random.Random

/**
 * As a top-level val, this run block executes once, when the file's class loads, so the random
 * values below stay fixed for the rest of the process.
 */
val defaultState = run {
    val random = Random
    // Random.nextInt() can return any Int, negative ones included, so the strings may read "-4821"
    // as well as "73".
    val randomInt = random.nextInt()
    val randomString = randomInt.toString()
    val randomInt2 = random.nextInt()
    val randomString2 = randomInt2.toString()
    // This random-text chip is used unchanged in the days and time filters further down, so those
    // filters show different text on each launch.
    val defChipData = ChipData(randomString, randomString2)

    // A positional copy replaces only the first two constructor values; the second copy also
    // passes true as the third.
    val chipData = defChipData.copy("1", "Hausarzt")
    val chipData2 = defChipData.copy("2", "Jetzt geöffnet_1", true)
    // Groups the two copied chips for selectedFiltersGroup below, apart from the checkbox groups.
    val defSelectedFiltersGroup = DoctorSearchFilterItemModel(
        title = "Popular Filter",
        data = listOf(chipData, chipData2)
    )
    // The same group instance is repeated in the filter list below
    val popularFilterGroup = DoctorSearchFilterItemModel(
        isSelectedFiltersGroup = true,
        id = "popular_filter_options",
        title = "Beliebte Filter",
        isRestrictedOption = false,
        type = "group",
        checkBoxGroups = listOf(
            DoctorSearchFilterItemModel(
                id = "family_doctor",
                title = "Hausarzt",
                isRestrictedOption = false,
                type = "boolean",
                key = "medical_care_type,family_doctor_1"
            ),
            DoctorSearchFilterItemModel(
                id = "now_open",
                title = "Jetzt geöffnet_2",
                isRestrictedOption = false,
                type = "boolean",
                key = "opening_filter,now_open_1"
            ),
            DoctorSearchFilterItemModel(
                id = "appointments_only_online",
                title = "Online-Terminbuchung möglic",
                isRestrictedOption = false,
                type = "boolean"
            ),
            DoctorSearchFilterItemModel(
                id = "appointments",
                title = "Online-Terminbucung möglich",
                isRestrictedOption = false,
                type = "boolean"
            ),
            DoctorSearchFilterItemModel(
                id = "now",
                title = "Jetzt geöffnet_3",
                isRestrictedOption = false,
                type = "boolean",
                key = "opening_filter,now_open_3"
            ),
            DoctorSearchFilterItemModel(
                id = "appointments_o",
                title = "Online-Terminbuchung möglich",
                isRestrictedOption = false,
                type = "boolean"
            )
        )
    )
    // The list holds six references to one object, so all entries share the id
    // popular_filter_options and the same six checkbox items.
    val doctorSearchUiFilters = DoctorSearchFilterUIModel(
        selectedFiltersGroup = defSelectedFiltersGroup,
        filterCheckBoxGroup = listOf(
            popularFilterGroup,
            popularFilterGroup,
            popularFilterGroup,
            popularFilterGroup,
            popularFilterGroup,
            popularFilterGroup
        ),
        openingHourFilter = OpeningHourFilterModel(
            daysFilter = DoctorSearchFilterItemModel(data = listOf(defChipData, defChipData)),
            timeFilter = DoctorSearchFilterItemModel(data = listOf(defChipData, defChipData)),
            openingHourCheckBoxGroup = listOf(
                DoctorSearchFilterItemModel(
                    id = "family_doctor",
                    title = "Hausarzt",
                    isRestrictedOption = false,
                    type = "boolean",
                    key = "medical_care_type,family_doctor"
                ),
                DoctorSearchFilterItemModel(
                    id = "now_open",
                    title = "Jetzt geöffnet",
                    isRestrictedOption = false,
                    type = "boolean",
                    key = "opening_filter,now_open"
                ),
                DoctorSearchFilterItemModel(
                    id = "appointments_only_online",
                    title = "Online-Terminbuchung möglich",
                    isRestrictedOption = false,
                    type = "boolean"
                )
            )
        )
    )

    // Only currentFilter is set here; previousFilter and initialFilter keep their empty defaults,
    // and both flags are set to true directly. The first three config texts are passed by
    // position, the close and reset labels by name.
    DoctorSearchFilterUiState(
        currentFilter = doctorSearchUiFilters,
        isFilterChanged = true,
        isAnyFilterApplied = true,
        filterConfig = DoctorSearchFilterUiConfig(
            "Ergebnisse filtern",
            "Weitere anzeigen",
            "Weniger anzeigen",
            closeButtonText = "Filter anwenden",
            resetBtnText = "Zurücksetzen"
        )
    )
}
