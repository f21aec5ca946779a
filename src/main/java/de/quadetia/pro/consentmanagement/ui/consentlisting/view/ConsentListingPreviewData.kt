/*
 * Sample consent-listing state for previews: one ConsentUiState wrapping a ConsentModel in edit
 * mode with four compliance rows and a network status of COMPLETED. It is a plain top-level value
 * and calls no view model or network code. Its compliance rows cover both the case with an action
 * and the case without one.
 */
package de.quadetia.pro.consentmanagement.ui.consentlisting.view

import de.ey.commons.utils.NetworkStatus
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.Action
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.Compliance
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentModel
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentUiState

/**
 * The same tagged title string is given both to consentModel.consentTitle and to the top-level
 * consentTitle, and edit mode is set in both places, so the two copies of each stay alike.
 */
val previewUiState = ConsentUiState(
    consentModel = ConsentModel(
        consentIcon = "https://picsum.photos/279/184",
        consentTitle = "<highlight>Wir bitten um Deine</highlight>\nBestätigung",
        consentDescription = "Bitte mache Dich mit unseren Bedingungen vertraut und stimme zu, um die App bestmöglich nutzen zu können.\nDu kannst Deine optionalen Zustimmungen jederzeit über das Einstellungsmenü widerrufen.",
        isEditMode = true,
        compliance = ArrayList<Compliance>().also {
            // The rows are mandatory, ticked and not enabled, and differ only in their actions
            // list: the first and last carry one Action, the middle two carry an empty list.
            it.add(Compliance(isMandatory = true, isChecked = true, title = "Title", description = "Ich akzeptiere die Nutzungsbedingungen der App und habe die Datenschutzerklärung zur Kenntnis genommen. (Pflichtfeld)", actions = listOf(
                Action("Title", "deeplink")
            ), isEnabled = false))
            // An empty actions list keeps this row's fields non-null while it has no Action.
            it.add(Compliance(isMandatory = true, isChecked = true, title = "Title", description = "Ich akzeptiere die Nutzungsbedingungen der App und habe die Datenschutzerklärung zur Kenntnis genommen. (Pflichtfeld)", actions = listOf(), isEnabled = false))
            it.add(Compliance(isMandatory = true, isChecked = true, title = "Title", description = "Ich akzeptiere die Nutzungsbedingungen der App und habe die Datenschutzerklärung zur Kenntnis genommen. (Pflichtfeld)", actions = listOf(), isEnabled = false))
            it.add(Compliance(isMandatory = true, isChecked = true, title = "Title", description = "Ich akzeptiere die Nutzungsbedingungen der App und habe die Datenschutzerklärung zur Kenntnis genommen. (Pflichtfeld)", actions = listOf(
                Action("Title", "deeplink")
            ), isEnabled = false))
        }
    ),
    secondaryButtonText = "consent_text_button1",
    primaryButtonText = "consent_text_button2",
    networkResponse = NetworkStatus.COMPLETED,
    consentTitle = "<highlight>Wir bitten um Deine</highlight>\nBestätigung",
    isInEditMode = true
)
