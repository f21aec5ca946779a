/*
 * Holds one fixed, fully filled VorsorgeOnboardingUIState with German sample copy, named
 * previewState, so the onboarding screen can be shown without a view model supplying data. It
 * fills four Action cards, two FunctionalityItemModel notes, the title and description, and both
 * button labels. deepLinkUrl is never set, so it keeps its empty default.
 */
package de.quadetia.pro.vorsorgekompass.ui.onboarding.view

import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel.Action
import de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel.FunctionalityItemModel
import de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel.VorsorgeOnboardingUIState

/**
 * A singleton object, so previewState is built once on first access and the same instance is
 * shared by every caller.
 */
object VorsorgeOnboardingParameterData {
    /**
     * The last two Action entries have the same title and description and differ only in their
     * icon. No FunctionalityItemModel here passes leadIcon, so both use the default checkmark. The
     * title wraps its first word in inline highlight markers, so it is not plain display text.
     */
    val previewState = VorsorgeOnboardingUIState(
        listOfActions = listOf(
            Action(
                image = R.drawable.ic_check_circle,
                title = "Schnell & einfach per Chat zum Ergebnis",
                description = "Erhalte sofortige Informationen und Behandlungsoptionen, indem Du nur wenige Fragen beantwortest",
                imageUrl = "http://google.com",
            ),
            Action(
                image = R.drawable.ic_crown,
                title = "Immer vollen Überblick über Deine Gesundheit",
                description = "Du kannst Deine Ergebnisse unter \\\"Meine Anliegen\\\" speichern und jederzeit wieder darauf zugreifen",
                imageUrl = "http://google.com",
            ),
            Action(
                image = R.drawable.ic_hospital,
                title = "Im Zweifel, ab zum Arzt!",
                description = "In lebensbedrohlichen Situationen wähle die , bei weniger akuten Fällen die  ",
                imageUrl = "http://google.com",
            ),
            Action(
                image = R.drawable.ic_check_circle,
                title = "Im Zweifel, ab zum Arzt!",
                description = "In lebensbedrohlichen Situationen wähle die , bei weniger akuten Fällen die  ",
                imageUrl = "http://google.com",
            ),
        ),
        title = "<highlight>Deine</highlight> Vorsorgekompass",
        description = "Behalte Deine Vorsorge mit mir immer im Blick.",
        listOfFunctionalities = listOf(
            FunctionalityItemModel(
                title = "Der Symptomcheck ist eine Kooperation von Deiner Musterkasse mit dem Unternehmen Beispielfirma."
            ),
            FunctionalityItemModel(
                title = "Du darfst den Symptomcheck nur für Dich selbst nutzen. Dies setzt eine aktive Versicherung bei der Musterkasse voraus."
            )
        ),
        screeningcompassButtonlLoggedinlabel = "Jetzt Vorsorgeplan erstellen",
        screeningcompassButtonNotloggedinlabel = "Zur Anmeldung",
        howItWorksTitle = "Wichtig für dich"
    )
}
