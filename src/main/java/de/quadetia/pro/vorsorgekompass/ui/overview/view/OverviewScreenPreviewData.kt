/*
 * Sample data for overview screen previews: filter chip lists, one examination item with status
 * variants, texts for the screen, push dialog and snackbar, and screen states. Each state reuses
 * uiConfig and puts item variants into an ExaminationList, covering empty lists, an ignored item
 * collapsed and expanded, a done item, an overdue item and a config-only state.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.view

import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationList
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.OverviewScreenUiConfig
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.OverviewScreenUiState
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationDialogUiConfig
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationSnackbarUiConfig

/**
 * Properties initialize top to bottom on first use, so each value must follow those it reads, as
 * uiConfig follows defaultChips.
 */
object OverviewScreenPreviewData {

    /**
     * All four chips carry false as their third argument; the other two lists reuse these keys and
     * labels.
     */
    val defaultChips = listOf(
        ChipData("UNDONE", "Bis Jahresende", false),
        ChipData("SKIPPED", "Zu prüfen", false),
        ChipData("DONE", "Erledigt", false),
        ChipData("FUTURITY", "Später", false),
    )

    /**
     * Same chips as defaultChips except that DONE has true as its third argument.
     */
    val doneChips = listOf(
        ChipData("UNDONE", "Bis Jahresende", false),
        ChipData("SKIPPED", "Zu prüfen", false),
        ChipData("DONE", "Erledigt", true),
        ChipData("FUTURITY", "Später", false),
    )

    /**
     * Same chips as defaultChips except that UNDONE has true as its third argument.
     */
    val undoneChips = listOf(
        ChipData("UNDONE", "Bis Jahresende", true),
        ChipData("SKIPPED", "Zu prüfen", false),
        ChipData("DONE", "Erledigt", false),
        ChipData("FUTURITY", "Später", false),
    )

    /**
     * Base of every variant below; "2025" is passed by position between named arguments, so it
     * must stay in its parameter's declared slot after status.
     */
    val examinationItemOverdue = ExaminationItem(
        planId = "planId",
        cardTitle = "cardTitle-Overdue",
        cardDescription = "cardDescription",
        status = ExaminationStatus.OVERDUE,
        "2025",
        iterationValue = "iterationValue",
        iterationType = "iterationType",
        pillTitle = "pillTitle",
        accordionTitle = "accordionTitle",
        accordionDescription = "accordionDescription",
        isSpecial = "false",
        doctorSpecifications = "doctorSpecifications",
        imageUrl = "",
        specialDescription = "specialDescription"
    )
    /**
     * Changes only cardTitle and status, so variants share every other field and differ visibly by
     * title suffix.
     */
    val examinationItemOverDueIgnored = examinationItemOverdue.copy(
        cardTitle = "cardTitle-Ignored",
        status = ExaminationStatus.IGNORED
    )
    /**
     * Used by uiStateWithIgnoredExaminationsDone in the filtered list.
     */
    val examinationItemDone = examinationItemOverdue.copy(
        cardTitle = "cardTitle-Done",
        status = ExaminationStatus.DONE
    )
    val examinationItemUndone = examinationItemOverdue.copy(
        cardTitle = "cardTitle-Undone",
        status = ExaminationStatus.UNDONE
    )

    /**
     * defaultChipDataList is defaultChips, so the config's chips all carry false as their third argument.
     */
    val uiConfig = OverviewScreenUiConfig(
        title = "<highlight>Dein</highlight> Vorsorgekompass",
        updateButton = "Plan aktualisieren",
        recentIcon = "PLaceholder",
        updateText = "Du warst bei einer Vorsorgeuntersuchung?",
        recentTitle = "Jetzt eintragen",
        screenTitle = "Untersuchungen",
        dialogBtnPositiveText = "Ja, wieder aktivieren",
        dialogTitle = "Wieder aktivieren?",
        dialogDescription = "Möchtest Du diese Untersuchung wieder in Deinen Vorsorgeplan aufnehmen?",
        dialogBtnNegativeText = "Abbrechen",
        defaultChipDataList = defaultChips,
        ignoredListTitle = "Du hast Vorsorgeuntersuchungen ignoriert.",
        ignoredExpandTitle = "Alle anzeigen",
        ignoredCollapseTitle = "Ausblenden",
        ignoredListInfoboxBtnTitle = "Wieder aktivieren"
    )

    /**
     * Each text repeats its field name, so a preview shows which dialog slot it fills.
     */
    val pushNotificationDialogConfig = PushNotificationDialogUiConfig(
        title = "pushNotificationDialogTitle",
        body = "pushNotificationDialogBody",
        activateButtonText = "pushNotificationDialogActivateButtonText",
        skipButtonText = "pushNotificationDialogSkipButtonText",
        settingButtonText = "pushNotificationDialogSettingButtonText"
    )

    val pushNotificationSnackbarConfig = PushNotificationSnackbarUiConfig(
        errorText = "errorText"
    )

    /**
     * Both lists are empty and the ignored section is set expanded.
     */
    val emptyUiState = OverviewScreenUiState(
        overviewScreenUiConfig = uiConfig,
        examinationList = ExaminationList(
            filteredExaminationList = listOf(),
            examinationListIgnored = listOf()
        ),
        expandIgnoredList = true
    )

    /**
     * Sets only the ignored list; the filtered list and expandIgnoredList take the constructors'
     * defaults.
     */
    val uiStateWithIgnoredExaminations = OverviewScreenUiState(
        overviewScreenUiConfig = uiConfig,
        examinationList = ExaminationList(
            examinationListIgnored = listOf(examinationItemOverDueIgnored)
        )
    )

    /**
     * Same as uiStateWithIgnoredExaminations except that expandIgnoredList is true.
     */
    val uiStateWithIgnoredExaminationsExpanded = OverviewScreenUiState(
        overviewScreenUiConfig = uiConfig,
        examinationList = ExaminationList(
            examinationListIgnored = listOf(examinationItemOverDueIgnored)
        ),
        expandIgnoredList = true
    )

    /**
     * The done item goes into filteredExaminationList, while the ignored list keeps its default.
     */
    val uiStateWithIgnoredExaminationsDone = OverviewScreenUiState(
        overviewScreenUiConfig = uiConfig,
        examinationList = ExaminationList(
            filteredExaminationList = listOf(examinationItemDone)
        )
    )

    /**
     * The overdue base item is the filtered list's only entry.
     */
    val uiStateWithNormalEntries = OverviewScreenUiState(
        overviewScreenUiConfig = uiConfig,
        examinationList = ExaminationList(
            filteredExaminationList = listOf(examinationItemOverdue)
        )
    )

    /**
     * Passes only the config, so examinationList and expandIgnoredList come from
     * OverviewScreenUiState's defaults.
     */
    val uiStateWithNullList = OverviewScreenUiState(
        overviewScreenUiConfig = uiConfig
    )
}
