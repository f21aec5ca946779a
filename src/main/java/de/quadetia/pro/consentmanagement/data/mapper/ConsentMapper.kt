/*
 * Converts consent data between the nullable data-layer models and the non-null models used by the
 * consent listing view model. Reading goes from ConsentListDataModel through toConsentList, which
 * sends each compliance through toCompliance. Writing goes back from a ConsentModel through
 * toConsent, which rebuilds the nested compliances and actions.
 */
package de.quadetia.pro.consentmanagement.data.mapper

import de.quadetia.pro.consentmanagement.data.model.Consent
import de.quadetia.pro.consentmanagement.data.model.ConsentListDataModel
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.Action
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.Compliance
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentList
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentModel

/**
 * Missing values default to empty strings, false or empty lists. For example, a compliance with a
 * null isMandatory reaches the UI as not mandatory, and a null actionList becomes no actions.
 */
internal fun Consent.Compliance.toCompliance(): Compliance {
    return Compliance(
        complianceID = this.complianceID.orEmpty(),
        isMandatory = this.isMandatory ?: false,
        isChecked = this.isChecked ?: false,
        isEnabled = this.isEnabled ?: false,
        showProfileDeletionLink = this.showProfileDeletionLink ?: false,
        title = this.title.orEmpty(),
        description = this.description.orEmpty(),
        actions = this.actionList?.map {
            // Only the title and deep link are taken from the source action, and the description
            // is always set to an empty string.
            Action(
                title = it.title.orEmpty(),
                // Web-style links are turned into the app's own URI scheme
                deepLink = it.deepLink?.replace("https://navidapro/", "navidapro://").orEmpty(),
                description = ""
            )
        } ?: emptyList()
    )
}

/**
 * A null consents list yields a ConsentList with no entries rather than failing. Each consent's
 * fields get the same null-to-default rule, and its compliances pass through toCompliance.
 */
internal fun ConsentListDataModel.toConsentList(): ConsentList {
    return ConsentList(
        consents = this.consents?.map {
            ConsentModel(
                consentId = it.consentID.orEmpty(),
                consentVersion = it.consentVersion.orEmpty(),
                contentVersion = it.contentVersion.orEmpty(),
                consentIcon = it.consentIcon.orEmpty(),
                consentRawTitle = it.consentRawTitle.orEmpty(),
                consentTitle = it.consentTitle.orEmpty(),
                consentSettingsTitle = it.consentSettingsTitle.orEmpty(),
                consentDescription = it.consentDescription.orEmpty(),
                isEditMode = it.isEditMode ?: false,
                consentDeleteMessage = it.consentDeleteMessage.orEmpty(),
                compliance = it.compliances?.map { item ->
                    item.toCompliance()
                } ?: emptyList(),
                pluginId = it.pluginId.orEmpty()
            )
        } ?: emptyList()
    )
}

/**
 * Deep links are passed back unchanged, so a link rewritten by toCompliance stays in the app
 * scheme after a round trip. Action descriptions are dropped here.
 */
internal fun ConsentModel.toConsent(): Consent {
    return Consent(
        consentID = this.consentId,
        pluginId = this.pluginId,
        compliances = compliance.map { compliance ->

            val actionList = compliance.actions.map { action ->
                Consent.Compliance.Action(
                    deepLink = action.deepLink,
                    title = action.title
                )
            }

            // Fields are copied one to one. Because toCompliance already replaced nulls, a
            // compliance that arrived with null flags is sent back with false.
            Consent.Compliance(
                actionList = actionList,
                complianceID = compliance.complianceID,
                description = compliance.description,
                isChecked = compliance.isChecked,
                isEnabled = compliance.isEnabled,
                showProfileDeletionLink = compliance.showProfileDeletionLink ?: false,
                isMandatory = compliance.isMandatory,
                title = compliance.title
            )
        },
        consentDeleteMessage = this.consentDeleteMessage,
        consentDescription = this.consentDescription,
        consentIcon = this.consentIcon,
        consentTitle = this.consentTitle,
        consentVersion = this.consentVersion,
        contentVersion = this.contentVersion,
        isEditMode = this.isEditMode,
        consentRawTitle = this.consentRawTitle,
        consentSettingsTitle = this.consentSettingsTitle
    )
}
