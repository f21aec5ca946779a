package de.ey.challenge.faq.view

import de.ey.challenge.faq.model.ChallengeFAQUiConfig
import de.ey.challenge.faq.model.FAQQuestionCategory
import de.ey.challenge.faq.model.FaqQuestionModel

/**
 * Preview parameter data for ChallengeFAQ UI states.
 */
object ChallengeFAQPreviewParameterData {

    /**
     * Sample UI config with multiple categories for preview purposes.
     */
    val sampleUiConfig = ChallengeFAQUiConfig(
        listOf(
            FAQQuestionCategory(
                listOf(
                    FaqQuestionModel(
                        "Wenn Du über einen Zeitraum von mehreren Minuten inaktiv bist, wirst Du aus Sicherheitsgründen automatisch ausgeloggt. Melde Dich dann einfach erneut an, um die Funktionen in BEISPIEL APP vollumfänglich nutzen zu können.",
                        "Die App hängt sich zwischenzeitlich auf. Was kann ich tun?",
                    )
                ),
                "App-Probleme",
            ),
            FAQQuestionCategory(
                listOf(
                    FaqQuestionModel(
                        "Text",
                        "In der Fitnesstracker-Übersicht fehlt mir Samsung Health. Wie kann ich dennoch Challenges bonifizieren lassen?",
                    ),
                    FaqQuestionModel(
                        "Text",
                        "Wenn ich BEISPIEL APP mit meiner Fitness-App verbinde, öffnet sich ein Fenster, welches mich darüber informiert, dass BEISPIEL APP auf meine Daten zugreifen möchte. Welche Daten muss ich auswählen, damit ich die Funktion \"Gesundheitsziele\" in BEISPIEL APP in vollem Umfang nutzen kann?",
                    ),
                ),
                "Fitnesstracker und Fitness-App",
            ),
            FAQQuestionCategory(
                listOf(
                    FaqQuestionModel(
                        "Text",
                        "In der Fitnesstracker-Übersicht fehlt mir Samsung Health. Wie kann ich dennoch Challenges bonifizieren lassen?",
                    ),
                    FaqQuestionModel(
                        "Text",
                        "Wenn ich BEISPIEL APP mit meiner Fitness-App verbinde, öffnet sich ein Fenster, welches mich darüber informiert, dass BEISPIEL APP auf meine Daten zugreifen möchte. Welche Daten muss ich auswählen, damit ich die Funktion \"Gesundheitsziele\" in BEISPIEL APP in vollem Umfang nutzen kann?",
                    ),
                ),
                "Fitnesstracker und Fitness-App1",
            ),
        ),
        "Frage stellen",
        "Deine Frage wurde hier noch nicht beantwortet? <b>Dann schreibe hier direkt eine E-Mail.</b>",
        "Wie kann ich Dir helfen?\"",
    )
}
