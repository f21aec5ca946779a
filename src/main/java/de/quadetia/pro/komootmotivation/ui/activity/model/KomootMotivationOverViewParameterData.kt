/*
 * Defines two top-level values built from literals: an overview UI config with German texts and a
 * list of six motivations. Both are created once and shared by every reader; since they are data
 * classes with only val fields, they can be copied but not changed in place. The page title wraps
 * one word in a <highlight> tag, which whatever renders it must interpret or strip. Every icon and
 * image field is an empty string, and the three fields the config omits keep their defaults: "Zum
 * Dashboard" for the floating counter button and empty weekly-goal button titles.
 */
package de.quadetia.pro.komootmotivation.ui.activity.model

// Dummy Data
val defaultUiConfig = KomootMotivationOverviewUiConfig(
    overViewPageTitle = "Aktiv im <highlight>Alltag</highlight>",
    segmentActivities = "Aktivitäten",
    segmentNoted = "Gemerkt",
    calorieUnit = "kcal",
    emptyStateDescription = "Starte eine tägliche Aktivität, um hier Deinen Fortschritt zu speichern und jederzeit einzusehen.",
    emptyStateImage = "",
    emptyStateTextButton = "Alle Aktivitäten anschauen",
    emptyStateTitle = "Aktivitäten planen",
    floatingCounterIcon = "",
    floatingCounterText = "Du hast bereits so viele Kalorien verbrannt:",
    bookMarkIcon = "",
    bookMarkedIcon = "",
    calorieIcon = "",
    errorStateTitle = "Der Inhalt konnte nicht geladen werden",
    errorStateDescription = "Bitte versuche es später noch einmal."
)

/**
 * All six entries share motivationExternalId "0", title, description, an empty image, isBookmarked
 * false, stepCalorie 5 and no tags. Only motivationId differs, running 0 to 5, so it is the sole
 * field that tells them apart; a lookup by external id matches all six.
 */
val sampleMotivations = listOf(KomootMotivationModel(
    motivationId = 0,
    motivationExternalId = "0",
    title = "Motivation Title",
    description = "description",
    image = "",
    isBookmarked = false,
    stepCalorie = 5,
    tags = emptyList()
),
    KomootMotivationModel(
        motivationId = 1,
        motivationExternalId = "0",
        title = "Motivation Title",
        description = "description",
        image = "",
        isBookmarked = false,
        stepCalorie = 5,
        tags = emptyList()
    ),
    KomootMotivationModel(
        motivationId = 2,
        motivationExternalId = "0",
        title = "Motivation Title",
        description = "description",
        image = "",
        isBookmarked = false,
        stepCalorie = 5,
        tags = emptyList()
    ),
    KomootMotivationModel(
        motivationId = 3,
        motivationExternalId = "0",
        title = "Motivation Title",
        description = "description",
        image = "",
        isBookmarked = false,
        stepCalorie = 5,
        tags = emptyList()
    ),
    KomootMotivationModel(
        motivationId = 4,
        motivationExternalId = "0",
        title = "Motivation Title",
        description = "description",
        image = "",
        isBookmarked = false,
        stepCalorie = 5,
        tags = emptyList()
    ),
    KomootMotivationModel(
        motivationId = 5,
        motivationExternalId = "0",
        title = "Motivation Title",
        description = "description",
        image = "",
        isBookmarked = false,
        stepCalorie = 5,
        tags = emptyList()
    ))
