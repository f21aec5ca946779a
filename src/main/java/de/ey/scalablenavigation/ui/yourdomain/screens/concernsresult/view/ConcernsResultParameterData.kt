/*
 * Holds fixed German-language values for the concerns-result screen: one UI configuration and two
 * history entries. The configuration supplies the screen title, button labels, delete-dialog texts
 * and error texts, and three info cards. Two of its strings carry HTML tags such as <b> and <br>,
 * so whatever displays them has to interpret markup. The two history entries match in most fields
 * and differ in id, type and contentList. One holds three symptoms in its content, and the other
 * has a null content list.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.view

import de.ey.commons.models.JsonContent
import de.ey.commons.models.Symptom
import de.ey.commons.models.UserDomainHistoryModel
import de.ey.scalablenavigation.data.model.response.InfoCardElement
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model.ConcernsResultUiConfig

/**
 * As a Kotlin object it is a single instance, and all three properties are built once, when the
 * object is first accessed.
 */
object ConcernsResultParameterData {
    /**
     * Every info card has an empty deepLink, so the cards carry no navigation target. The
     * diagnoseDescription and mismatchTitle texts embed <b> and <br> tags, while deleteDescription
     * and the modal texts are plain.
     */
    val uiConfig = ConcernsResultUiConfig(
        title = "Symptomcheck",
        diagnoseDescription = "Dein Symptomcheck vom <b>25. Oktober 2023</b> hat die folgenden Diagnose ergeben:",
        mismatchTitle = "Ich habe festgestellt, dass Dein Symptomcheck vom  <b>25. Oktober 2023</b> mit mehreren Symptomen übereinstimmt.<br><br>Doch keine Sorge, dass kann passieren, wenn zum Beispiel Deine Eingaben zu unterschiedlichen Diagnosen passen.",
        mismatchBtn = "Einzelheiten einsehen",
        disclaimer = "Bitte bedenke, dass dies keine medizinischen Diagnosen sind. Das Ergebnis wurde bereitgestellt durch DOCYET und Infermedica.",
        deleteBtn = "Eintrag löschen",
        deleteDescription = "Zur Klärung Deiner Symptome empfehle ich Dir, ärztlichen Rat einzuholen:",
        infoCards = listOf(
            InfoCardElement(
                action = "Ärztlichen Rat einholen von unserem Beratungstelefon.",
                title = "Beratungstelefon anrufen",
                deepLink = ""
            ),
            InfoCardElement(
                action = "Passende Ärzte in Deiner Nähe finden.",
                title = "Arztsuche starten",
                deepLink = ""
            ),
            InfoCardElement(
                action = "Die zeitsparende Option: Deine Symptome per Videoanruf besprechen.",
                title = "Zur Videosprechstunde",
                deepLink = ""
            )
        ),
        deleteModalTitle = "Möchtest Du diesen Eintrag wirklich löschen?",
        deleteModalSubtitle = "Es ist nicht möglich, den Eintrag später wieder herzustellen.",
        deleteModalOkBtn = "Löschen",
        deleteModalCancelBtn = "Behalten",
        deleteModalErrorMsg = "Entschuldige! Es ist ein Fehler aufgetreten. Bitte versuche es erneut.",
        deleteModalErrorOkBtn = "Okay",
    )


    /**
     * The type field reuses the exact text of uiConfig.diagnoseDescription, including its <b>
     * tags. All three symptoms share one id list, so only type and title tell them apart. Each
     * percentage is a full sentence rather than a number; any numeric use would have to extract
     * the figure from the text.
     */
    val diagnosisHistory = UserDomainHistoryModel(
        id = "1",
        type = "Dein Symptomcheck vom <b>25. Oktober 2023</b> hat die folgenden Diagnose ergeben:",
        title = "Symptomcheck",
        createdAt = "2000-01-23",
        tenantId = "SampleTenant",
        createdBy = "SampleUser",
        domainId = "de.quadetia.pro.symptomcheck",
        domainName = "Symptomcheck",
        rawContent = "SampleRawContent",
        isInputImmutable = false,
        deeplink = "SampleDeeplink",
        source = "SampleSource",
        entryDate = "2000-01-23",
        entryUser = "SampleSpecialist",
        entryUserSpecialization = "SampleSpecialization",
        contentList = JsonContent(
            date = "2000-01-23",
            contentArray = listOf(
                Symptom(
                    type = "selfcare",
                    id = listOf("J20", "J20.9"),
                    title = "Erkältung",
                    percentage = "Bei 6 von 10 Patienten festgestellt.",
                    buttonTitle = "Einzelheiten einsehen"
                ),
                Symptom(
                    type = "consultation",
                    id = listOf("J20", "J20.9"),
                    title = "Akute Bronchitis",
                    percentage = "Bei 3 von 10 Patienten festgestellt.",
                    buttonTitle = "Einzelheiten einsehen"
                ),
                Symptom(
                    type = "covid",
                    id = listOf("J20", "J20.9"),
                    title = "COVID-19",
                    percentage = "Bei 1 von 10 Patienten festgestellt.",
                    buttonTitle = "Einzelheiten einsehen"
                )
            )
        )
    )

    /**
     * Matches diagnosisHistory except for id, type and contentList. Its type repeats the
     * mismatchTitle wording, using a newline where mismatchTitle uses <br> tags and leaving out
     * the <b> tags. contentList is null here, not an empty JsonContent, so readers of this entry
     * must handle null explicitly.
     */
    val symptomHistory = UserDomainHistoryModel(
        id = "2",
        type = "Ich habe festgestellt, dass Dein Symptomcheck vom 25. Oktober 2023 mit mehreren Symptomen übereinstimmt.\nDoch keine Sorge, dass kann passieren, wenn zum Beispiel Deine Eingaben zu unterschiedlichen Diagnosen passen.",
        title = "Symptomcheck",
        createdAt = "2000-01-23",
        tenantId = "SampleTenant",
        createdBy = "SampleUser",
        domainId = "de.quadetia.pro.symptomcheck",
        domainName = "Symptomcheck",
        rawContent = "SampleRawContent",
        isInputImmutable = false,
        deeplink = "SampleDeeplink",
        source = "SampleSource",
        entryDate = "2000-01-23",
        entryUser = "SampleSpecialist",
        entryUserSpecialization = "SampleSpecialization",
        contentList = null
    )
}
