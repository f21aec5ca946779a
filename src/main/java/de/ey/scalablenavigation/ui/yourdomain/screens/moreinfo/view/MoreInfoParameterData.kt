/*
 * Supplies one prebuilt MoreInfoConfig with a German title and a long description, for code that
 * needs a filled config without loading one.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.view

import de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel.model.MoreInfoConfig

/**
 * As an object, this is created once on first access and then shared by every caller.
 */
object MoreInfoParameterData {

    /**
     * The description mixes plain newline characters with HTML list and anchor tags, so its layout
     * depends on whether the receiver renders HTML. Each list item puts a tab after its opening
     * tag. The text ends with frequency bands that run from "more than 1 in 10" down to "fewer
     * than 1 in 10,000".
     */
    val sampleMoreInfoConfig = MoreInfoConfig(
        meineAnliegenInfoTitle = "Information",
        meineAnliegenInfoDescription = "Die hier bereitgestellten Informationen wurden sorgfältig von " +
                "MEDEXAMPLE’s Medizinern und Wissenschaftlern recherchiert und sind evidenz-basiert. " +
                "Sie stammen aus Fachliteratur und den aktuellen Leitlinien der Fachgesellschaften.\n\nHaben Sie " +
                "Fragen zu dieser Erkrankung? Auf den folgenden Seiten finden Sie weitere " +
                "vertrauenswürdige Informationen:\n\n<ul><li>\t" +
                "<a href=https://gesund.bund.de>gesund.bund.de</a></li>\n<li>\t" +
                "<a href=https://patienten-information.de>patienten-information.de</a></li>\n" +
                "<li>\t<a href=https://gesundheitsinformation.de>gesundheitsinformation.de</a></li></ul>\n\n" +
                "Um Ihnen mehr Raum für medizinische Informationen zu geben, verwenden wir in unseren " +
                "Texten das generische Maskulinum. Natürlich sprechen wir damit alle Nutzer*innen und " +
                "im Gesundheitswesen Tätige an.\n\n" +
                "Die in den Informationstexten verwendeten verbalen Häufigkeitsangaben orientieren " +
                "sich an folgender Einteilung. Sie werden bevorzugt, um die Inhalte prägnant " +
                "darzustellen.\n\n" +
                "Sehr häufig:\n" +
                "mehr als 1 Person von 10 Personen\n\n" +
                "Häufig:\n" +
                "1 bis 10 Personen von 100 Personen\n\n" +
                "Gelegentlich:\n" +
                "1 bis 10 Personen von 1.000 Personen\n\n" +
                "Selten:\n" +
                "1 bis 10 Personen von 10.000 Personen\n\n" +
                "Sehr selten:\n" +
                "weniger als 1 Person von 10.000 Personen"
    )
}
