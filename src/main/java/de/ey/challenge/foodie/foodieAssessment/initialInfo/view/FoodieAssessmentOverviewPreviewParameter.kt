/*
 * Holds one fixed FoodieAssessmentInitialInfoUiConfig built from literal German texts, so the
 * initial-info view can be shown without calling the repository.
 */
package de.ey.challenge.foodie.foodieAssessment.initialInfo.view

import de.ey.challenge.foodie.foodieAssessment.initialInfo.model.FoodieAssessmentInitialInfoUiConfig

object FoodieAssessmentOverviewPreviewParameter {

    /**
     * The arguments are positional, so their order must match the constructor's parameters. The
     * second text joins three sentences with explicit newline characters.
     */
    val previewConfig = FoodieAssessmentInitialInfoUiConfig(
        "Ernährungsweise wählen",
        "Damit Du Deine Ziele besser erreichen kannst, stelle ich passende Rezepte und Tipps für Dich zusammen. \n" +
                "Dazu kannst Du im folgenden Schritt Angaben zu Deiner Ernährungsweise sowie zu Nährstoffen, die Du vermeiden möchtest, machen. \n" +
                "Und los geht’s!",
        "Du kannst Deine Ernährungspräferenzen jederzeit auf der Übersichtsseite der Ziele zurücksetzen und neu wählen.",
        "Hinweis",
        "Individuelle Rezepte <highlight>für Dich</highlight>"
    )

}
