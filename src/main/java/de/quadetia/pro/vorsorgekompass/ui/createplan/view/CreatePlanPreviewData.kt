/*
 * Builds one fixed CreatePlanUiState and keeps it in a singleton object. All patient text fields,
 * the input path and the base URL are blank, and only the three answer options carry content, so
 * code that needs a ready state for the plan screen can read it directly.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import de.quadetia.pro.vorsorgekompass.common.view.OptionsData
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState

/**
 * Being a Kotlin object, it is created once on first access, so uiState is built a single time and
 * shared by every reader.
 */
object CreatePlanPreviewData {
    /**
     * The options have ids 1 to 3 in the order No, Don't know, Yes, and the escaped quote marks
     * stay visible in each caption.
     */
    val uiState = CreatePlanUiState(
        inputPath = "",
        patientLastName = "",
        patientFirstName = "",
        patientGender = "",
        patientGenderDescription = "",
        patientFamilyStatus = "",
        patientFamilyStatusDescription = "",
        patientInsuranceType = "",
        patientInsuranceTypeDescription = "",
        patientBirthday = "",
        patientBirthdayDescription = "",
        patientDestinedFinalExaminationFrom = "",
        patientDestinedFinalExaminationTill = "",
        patientDestinedFinalExaminationDescription = "",
        baseUrl = "",
        optionsData = listOf(
            OptionsData(
                id = 1,
                caption = "\"Nein\"",
                description = "Du teilst mir mit, ob Du die ermittelten Untersuchungen in der Vergangenheit bereits wahrgenommen hast oder nicht.",
                icon = "#PLaceholder"
            ),
            OptionsData(
                id = 2,
                caption = "\"Weiß nicht\"",
                description = "Wähle diese Möglichkeit, wenn Du Dir unsicher bist, ob Du die Untersuchung bereits hattest. Du kannst sie später ergänzen.",
                icon = "#PLaceholder"
            ),
            OptionsData(
                id = 3,
                caption = "\"Ja\"",
                description = "Tippe auf das grüne Häkchen oder wische mit dem Finger nach rechts, wenn Du diese Untersuchung schon hattest.",
                icon = "#PLaceholder"
            )
        ),
    )
}
