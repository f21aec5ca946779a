/*
 * Provides fixed default content for the activity overview: a German-language UI config and a list
 * of six placeholder motivation models. Both are top-level vals, so each is built once when the
 * file's facade class is initialized and is then shared by every reader. Neither value depends on
 * a repository call or any runtime input.
 */
package de.quadetia.pro.motivation.ui.activity.model

/**
 * Sets German overview texts and five chips whose ids run from "1" to "5", all keeping the default
 * Enabled state. headerTitle carries literal highlight tags inside the string, and several labels
 * are empty strings.
 */
val defaultOverviewUiConfig = MotivationOverviewUiConfig(
    headerTitle = "Aktiv im <highlight>Alltag</highlight>",
    activityHeadline = "Aktivitäten",
    infoCardTitle = "Gemerkt",
    kcalUnit = "kcal",
    infoCardText = "Starte eine tägliche Aktivität, um hier Deinen Fortschritt zu speichern und jederzeit einzusehen.",
    motivationCaloriesUnit = "",
    allActivitiesActionLabel = "Alle Aktivitäten anschauen",
    createBookmarkActionLabel = "Aktivitäten planen",
    createBookmarkDescription = "",
    motivationIntroTitle = "Du hast bereits so viele Kalorien verbrannt:",
    bookmarksHeadline = "",
    chips = listOf(
        ChipItem(id = "1", name = "im Haushalt"),
        ChipItem(id = "2", name = "Gemeinsam"),
        ChipItem(id = "3", name = "Gemeinsam"),
        ChipItem(id = "4", name = "Gemeinsam"),
        ChipItem(id = "5", name = "Gemeinsam")
    ),
    filteredEmptyText = "",
    errorTitle = "Der Inhalt konnte nicht geladen werden",
    errorDescription = "Bitte versuche es später noch einmal.",
    periodGoalLabel = "Wochenziel setzen",
    periodGoalUpdateLabel = "Wochenziel bearbeiten"
)
/**
 * Lists six placeholder models with motivationId 0 through 5. Every other field is identical
 * across them, including motivationExternalId, so only motivationId tells them apart. Each model
 * uses stepCalorie 5 and has no tags.
 */
val defaultMotivationModels = listOf(
    MotivationModel(
        motivationId = 0,
        motivationExternalId = "0",
        title = "Motivation Title",
        description = "description",
        image = "",
        isBookmarked = false,
        stepCalorie = 5,
        tags = emptyList()
    ),
    MotivationModel(
        motivationId = 1,
        motivationExternalId = "0",
        title = "Motivation Title",
        description = "description",
        image = "",
        isBookmarked = false,
        stepCalorie = 5,
        tags = emptyList()
    ),
    MotivationModel(
        motivationId = 2,
        motivationExternalId = "0",
        title = "Motivation Title",
        description = "description",
        image = "",
        isBookmarked = false,
        stepCalorie = 5,
        tags = emptyList()
    ),
    MotivationModel(
        motivationId = 3,
        motivationExternalId = "0",
        title = "Motivation Title",
        description = "description",
        image = "",
        isBookmarked = false,
        stepCalorie = 5,
        tags = emptyList()
    ),
    MotivationModel(
        motivationId = 4,
        motivationExternalId = "0",
        title = "Motivation Title",
        description = "description",
        image = "",
        isBookmarked = false,
        stepCalorie = 5,
        tags = emptyList()
    ),
    MotivationModel(
        motivationId = 5,
        motivationExternalId = "0",
        title = "Motivation Title",
        description = "description",
        image = "",
        isBookmarked = false,
        stepCalorie = 5,
        tags = emptyList()
    )
)
