/*
 * Holds fixed sample data for the video consultation result screen: one result config built from
 * German display strings and one domain history entry filled with placeholder values. Both are
 * vals of a singleton object, so they are created once and shared by every caller, such as the
 * screen previews.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.view

import de.ey.commons.models.UserDomainHistoryModel
import de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel.model.VideoConsultationResultConfig

object VideoConsultationParameterData {
    /**
     * The arguments are positional, so each string fills the constructor parameter at the same
     * position; inserting or reordering one shifts every text after it.
     */
    val resultConfig = VideoConsultationResultConfig(
        "Videosprechstunde", "Behandelnde:r Fachärztin/Facharzt",
        "Fachrichtung", "Bitte beachte:", "Deine Dokumente ",
        "Der Facharzt hat Dir während der Sprechstunde eine Krankschreibung ausgestellt? Diese findest Du in Deinem E-Mail-Postfach. ",
        "Meine Krankenkasse öffnen", "https://qr.example/meine-krankenkasse",
        "Dieser Bereich ist noch im Aufbau. Alle Infos zu Deiner durchgeführten Videosprechstunde sowie ausgestellte Dokumente wirst Du hier finden. ",
        "", "Möchtest Du diesen Eintrag wirklich löschen?",
        "Es ist nicht möglich, den Eintrag später wieder herzustellen.", "Löschen", "Behalten",
        "Entschuldige! Es ist ein Fehler aufgetreten. Bitte versuche es erneut.",
        "Okay", "Eintrag löschen"
    )

    /**
     * The trailing unnamed arguments compile only because the named ones above sit in their
     * declared positions, so they fill the parameters after type in order.
     */
    val historyModel = UserDomainHistoryModel(
        createdOn = "2000-01-23",
        data = null,
        text = "Ich habe festgestellt, dass Dein Symptomcheck vom 25. Oktober 2023 mit mehreren Symptomen übereinstimmt.\n" +
                "Doch keine Sorge, dass kann passieren, wenn zum Beispiel Deine Eingaben zu unterschiedlichen Diagnosen passen.",
        listkey = "1",
        module = "VideoConsultation",
        tenantID = "SampleTenant",
        userID = "SampleUser",
        appProjectID = "de.quadetia.pro.videoconsultation",
        type = "Videosprechstunde",
        "SampleRawContent",
        false,
        "SampleDeeplink",
        "SampleSource",
        "from 24th,3023",
        "Dr. med. Jana Muster",
        "Allgemeinmedizin",
        null
    )
}
