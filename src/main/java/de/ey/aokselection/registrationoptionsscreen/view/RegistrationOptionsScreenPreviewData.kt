/*
 * Supplies a fixed, filled-in RegistrationOptionsUiState so the registration options screen can be
 * rendered in previews without a view model or plugin config.
 */
package de.ey.aokselection.registrationoptionsscreen.view

import de.ey.aokselection.registrationoptionsscreen.viewmodel.RegistrationOptionsUiState

object RegistrationOptionsScreenPreviewData {

    /**
     * The dialog flag and dialog texts keep their defaults, so the preview shows the screen with
     * the dialog hidden.
     */
    val previewState = RegistrationOptionsUiState(
        title = "Bei „Meine AOK“ registrieren",
        description = "Du kannst die Registrierung online durchführen. Alternativ kannst Du auch kostenfrei unser Servicetelefon anrufen und wir unterstützen Dich dabei.",
        hint = "Wenn Du die Registrierung telefonisch durchführst, kannst Du danach zu QUADETIA zurückkehren und Dich anmelden.",
        primaryButtonTitle = "Online registrieren",
        secondaryButtonTitle = "Servicetelefon anrufen"
    )
}
