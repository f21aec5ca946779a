/*
 * Holds one fixed, fully populated detail-screen state and one examination item built from literal
 * German strings. The private pieces are assembled first and then nested into the public
 * VorsorgeKompassExaminationDetailUIState, while snackbarDetails and examinationItem stand alone.
 * Everything is built once, when the object is first accessed.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.BenefitsScreenInformationUI
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.SnackBarInfoModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.StatusResponseModal
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailUiState
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeKompassExaminationDetailUIState
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.YearInformation

/**
 * Properties initialise top to bottom, so each private part must stay declared above the value
 * that nests it; moving a user above its part would pass null.
 */
object VorsorgeExaminationParameterData {
    /**
     * The same two texts appear again as doNotenteredStatus and statusNote in the detail state
     * below, so changing one copy leaves the other unchanged.
     */
    private val yearInformation = YearInformation(
        doNotenteredStatus = "Du hast noch keine Angaben dazu gemacht.",
        statusNote = "Warst Du bereits einmal bei dieser Vorsorge? Dann trage gern das Jahr hier ein und ich erinnere Dich wieder rechtzeitig.",
    )

    /**
     * successMessage here holds a key-form string, while the detail state's own successMessage is
     * empty.
     */
    private val snackBarModel = SnackBarInfoModel(
        networkError = "Entschuldige! Es ist ein Fehler aufgetreten. Bitte versuche es erneut",
        successMessage = "screeningcompass_detailedscreen_snackbartext_success",
        snackButton = "Okay",
    )

    /**
     * These are positional arguments, bound purely by parameter order, so reordering
     * StatusResponseModal's constructor parameters would rebind the strings to other fields
     * without a compile error.
     */
    private val statusResponseModal = StatusResponseModal(
        false,
        "",
        "",
        ExaminationStatus.NOT_DEFINED,
        ""
    )

    /**
     * Several strings carry inline tags such as highlight or b, which are stored here as plain
     * text; markUp handling is left to whatever renders them.
     */
    private val vorsorgeExaminationDetailUiState = VorsorgeExaminationDetailUiState(
        ignoreHeading = "<highlight> Zahnprophylaxe </highlight>",
        ignoreTitle = "Nicht mehr berücksichtigen?",
        ignoreDescription = "Bist Du sicher, dass wir die Leistung nicht länger für Dich berücksichtigen sollen? Wenn ja, wie lange möchtest Du sie ignorieren?",
        ignoreTemporarily = "Für ein Jahr ignorieren",
        ignoreForever = "Für immer ignorieren",
        cancelText = "Nicht ignorieren",
        markDueButtonTitle = "Überfällig",
        yearInformation = yearInformation,
        snackBarInfoModel = snackBarModel,
        previousAppointmentText = "Diese Untersuchung war zuletzt <b></b>",
        appointmentYearInformation = "Hattest Du dieses Jahr schon einen Termin? Dann trage gern das Jahr hier ein und ich erinnere Dich wieder rechtzeitig.",
        yearUpdateButtontitle = "Jahr aktualisieren",
        findDoctorText = "Hier findest Du die Kontaktdaten für passende Ärzte/Ärztinnen.",
        searchDoctorButtonTitle = "Arzt/Ärztin finden",
        regelLeistungNote = "Das ist eine Vitakasse Leistung.",
        kkRegelLeistungNote = "Das ist eine Regelleistung der Krankenkassen.",
        kkZusatzLeistungNote = "Das ist eine Zusatzleistung der Krankenkassen.",
        ignoreButtontitle = "Diese Vorsorgeleistung ignorieren",
        whatYouShouldknowTitle = "Das solltest Du wissen",
        successMessage = "",
        addYear = "Jahr eintragen",
        statusResponseModal = statusResponseModal,
        doNotenteredStatus = "Du hast noch keine Angaben dazu gemacht.",
        statusNote = "Warst Du bereits einmal bei dieser Vorsorge? Dann trage gern das Jahr hier ein und ich erinnere Dich wieder rechtzeitig.",
        downloadNote = "",
        upperAgeLimitnote = "Diese Untersuchung kannst Du erstmalig ab dem nächsten Jahr erhalten.",
        updateLabel = "Erledigt",
        reminderLabel = "Später",
        overDueLabel = "Überfällig",
        checkLabel = "Zu prüfen",
        upcomingLabel = "Anstehend"
    )

    /**
     * Both body texts are identical placeholder paragraphs; only the titles differ.
     */
    private val benefitsScreenInformationUI = BenefitsScreenInformationUI(
        regelLeistungTitle = "<highlight> Vitakasse Regelleistung </highlight>",
        regelLeistung = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua.",
        zusatzLeistungTitle = "<highlight> Vitakasse Zusatzleistung </highlight>",
        zusatzLeisung = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua."
    )

    /**
     * The one public state, combining the detail texts and the benefits information built above.
     */
    val vorsorgeKompassExaminationDetailUIState = VorsorgeKompassExaminationDetailUIState(
        vorsorgeExaminationDetailUiState = vorsorgeExaminationDetailUiState,
        benefitsScreenInformationUI = benefitsScreenInformationUI
    )

    /**
     * Uses named arguments, so every other field keeps its constructor default.
     */
    val snackbarDetails = StatusResponseModal(
        encountered = true,
        title = "Success"
    )

    /**
     * Numeric and boolean values such as id, statusYear, maxLimitPerYear and ageRestricted are
     * kept as strings. Because status is OVERDUE, ItemPillContent colours this pill from OVERDUE's
     * ordinal. detailContent holds HTML paragraphs.
     */
    val examinationItem = ExaminationItem(
        id = "94",
        cardTitle = "Zahnprophylaxe",
        description = "Gehe mindestens einmal im Jahr zum/r Zahnarzt/Zahnärztin.",
        status = ExaminationStatus.OVERDUE,
        statusYear = "2023",
        maxLimitPerYear = "1",
        pillTitle = "1 x jährlich",
        confirmationHint = "Überfällig",
        detailTitle = "Zahnprophylaxe: Das solltest Du wissen",
        detailContent = "<p>Bei nachgewiesener regelmäßiger Zahnvorsorge sicherst Du Dir einen Vorsorgebonus. Von diesem profitierst Du, solltest Du einmal Zahnersatz benötigen. Dein gesetzlicher Festzuschuss (60 % der Regelversorgung) erhöht sich nach fünf Jahren auf 70 % und nach zehn Jahren auf 75 %.</p><p>Mit einer Zahnzusatzversicherung bei unserem Vertragspartner kannst Du den Eigenanteil bei prothetischen Leistungen weiter verringern. Kontaktiere hierzu gern Deine Vitakasse.</p>",
        ageRestricted = "false",
        detailInfo = "Zahnarzt/Zahnärztin",
        externalLink = "https://cms.example/sites/default/files/vorsorgekompass/icons_vk_zahnuntersuchungen.png",
        statusDate = ""
    )
}
