/*
 * Holds one fully filled StartScreenUiState built from fixed German display texts. It includes a
 * heading with highlight tags, the texts for the gender card and three answer options. It depends
 * on no view model or repository.
 */
package de.quadetia.pro.vorsorgekompass.ui.start.view

import de.quadetia.pro.vorsorgekompass.common.view.OptionsData
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.GenderDetailCardView
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.StartScreenUiState

/**
 * As a Kotlin object it has a single instance, and uiState is built once on first access, so every
 * reader gets the same state value.
 */
object StartScreenPreviewData {

    /**
     * The options carry ids 1 to 3 in list order and all share one imageUrl. Their titles contain
     * literal quote characters through the escaped quotes. textGenderUnknown equals the word that
     * startPageAgeDetailText already shows in parentheses for the gender, so the two texts agree.
     * The description in genderDetails is long, so it suits the four-line collapse and the show
     * more/less toggle.
     */
    val uiState = StartScreenUiState(
        headingTitle = "<highlight> Erstelle Deinen </highlight> Vorsorgeplan",
        howItWorksTitleText = "So funktioniert's",
        startPageAgeDetailText = "Anhand Deines Alters (30) und Geschlechts (unbekannt) werden die für Dich relevanten Untersuchungen ermittelt.",
        taskTitleText = "Deine Aufgabe", descriptionText = "Du teilst mir mit, ob Du die ermittelten Untersuchungen in der Vergangenheit bereits wahrgenommen hast oder nicht.",
        optionsTitleText = "Du teilst mir mit, ob Du die ermittelten Untersuchungen in der Vergangenheit bereits wahrgenommen hast oder nicht.",
        pensionPlanText = "Daraufhin wird Dein persönlicher Vorsorgeplan erstellt.",
        submitButtonTitleText = "Weiter",
        genderDetails = GenderDetailCardView(
            title = "Bitte gib ein Geschlecht an:",
            male = "screeningcompass_startscreening_gendermale",
            female = "männliches Geschlecht",
            description = "Dein biologisches Geschlecht wird benötigt, um Dir die am besten passendsten Vorsorgeleistungen anzeigen zu können. Beispielkasse Plus unterstützt alle Geschlechter. Das Angebot von Vorsorgeleistungen richtet sich jedoch hauptsächlich nach dem biologischen Geschlecht und damit unter anderem nach der genetischen Veranlagung Deiner Chromosomen. Eine spätere Änderung ist leider nicht möglich. Vielen Dank!",
            showMore = "Mehr lesen", showLess = "Weniger lesen"
        ),
        options = listOf(
           OptionsData(
                id = 1,
                title = "\"Nein\"",
                description = "Du teilst mir mit, ob Du die ermittelten Untersuchungen in der Vergangenheit bereits wahrgenommen hast oder nicht.",
                imageUrl = "#PLaceholder"
            ),
           OptionsData(
                id = 2,
                title = "\"Weiß nicht\"",
                description = "Wähle diese Möglichkeit, wenn Du Dir unsicher bist, ob Du die Untersuchung bereits hattest. Du kannst sie später ergänzen.",
                imageUrl = "#PLaceholder"
            ),
           OptionsData(
                id = 3,
                title = "\"Ja\"",
                description = "Tippe auf das grüne Häkchen oder wische mit dem Finger nach rechts, wenn Du diese Untersuchung schon hattest.",
                imageUrl = "#PLaceholder"
            )
        ),
        textGenderUnknown = "unbekannt"
    )
}
