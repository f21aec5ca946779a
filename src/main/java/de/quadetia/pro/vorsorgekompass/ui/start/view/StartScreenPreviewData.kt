package de.quadetia.pro.vorsorgekompass.ui.start.view

import de.quadetia.pro.vorsorgekompass.common.view.OptionsData
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.GenderDetailCardView
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.StartScreenUiState

/**
 * Fixed sample state for previewing the start screen. None of the texts are loaded from resources.
 */
object StartScreenPreviewData {

    /**
     * The title keeps its <highlight> tags inside the string itself.
     */
    val uiState = StartScreenUiState(
        title = "<highlight> Erstelle Deinen </highlight> Vorsorgeplan",
        explainButton = "So funktioniert's",
        explainTitle = "Anhand Deines Alters (30) und Geschlechts (unbekannt) werden die für Dich relevanten Untersuchungen ermittelt.",
        explainStep1Title = "Deine Aufgabe", explainStep1Text = "Du teilst mir mit, ob Du die ermittelten Untersuchungen in der Vergangenheit bereits wahrgenommen hast oder nicht.",
        explainStep2Description = "Du teilst mir mit, ob Du die ermittelten Untersuchungen in der Vergangenheit bereits wahrgenommen hast oder nicht.",
        explainStep2Text = "Daraufhin wird Dein persönlicher Vorsorgeplan erstellt.",
        buttonText = "Weiter",
        genderConfig = GenderDetailCardView(
            title = "Bitte gib ein Geschlecht an:",
            male = "screeningcompass_startscreening_gendermale",
            female = "männliches Geschlecht",
            description = "Dein biologisches Geschlecht wird benötigt, um Dir die am besten passendsten Vorsorgeleistungen anzeigen zu können. Beispielkasse Plus unterstützt alle Geschlechter. Das Angebot von Vorsorgeleistungen richtet sich jedoch hauptsächlich nach dem biologischen Geschlecht und damit unter anderem nach der genetischen Veranlagung Deiner Chromosomen. Eine spätere Änderung ist leider nicht möglich. Vielen Dank!",
            showMore = "Mehr lesen", showLess = "Weniger lesen"
        ),
        legendItems = listOf(
           OptionsData(
                id = 1,
                name = "\"Nein\"",
                description = "Du teilst mir mit, ob Du die ermittelten Untersuchungen in der Vergangenheit bereits wahrgenommen hast oder nicht.",
                uri = "#PLaceholder"
            ),
           OptionsData(
                id = 2,
                name = "\"Weiß nicht\"",
                description = "Wähle diese Möglichkeit, wenn Du Dir unsicher bist, ob Du die Untersuchung bereits hattest. Du kannst sie später ergänzen.",
                uri = "#PLaceholder"
            ),
           OptionsData(
                id = 3,
                name = "\"Ja\"",
                description = "Tippe auf das grüne Häkchen oder wische mit dem Finger nach rechts, wenn Du diese Untersuchung schon hattest.",
                uri = "#PLaceholder"
            )
        ),
        buttonCancel = "unbekannt"
    )
}
