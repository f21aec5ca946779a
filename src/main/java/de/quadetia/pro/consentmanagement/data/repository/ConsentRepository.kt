package de.quadetia.pro.consentmanagement.data.repository

import de.quadetia.pro.consentmanagement.ConsentView
import de.quadetia.pro.consentmanagement.data.model.Consent
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.model.ConsentBeforeLoginConfigModel
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.model.ConsentBeforeLoginModel
import de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.ConsentHistory
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentList
import de.quadetia.pro.consentmanagement.ui.consentsettings.viewmodel.ConsentSettings
import java.io.Serializable

/**
 * Interface responsible for communication with the consent provider
 */
interface ConsentRepository {

    /**
     * Provides the current [ConsentView]
     */
    fun getConsentView(): ConsentView

    /**
     * Fetches the [ConsentList] for the given user.
     *
     * @param userId The userId
     *
     * @return The current [ConsentList]
     */
    suspend fun fetchLatestConsent(consentId: String): ConsentList?

    /**
     * Fetches the users consent settings
     *
     * @return The current [ConsentSettings]
     */
    suspend fun fetchConsentOverview(): ConsentSettings?

    /**
     * Fetches the users [ConsentHistory]
     *
     * @param userId The userId
     *
     * @return The ConsentHistory
     */
    suspend fun fetchConsentHistory(consentId: String): ConsentHistory?

    /**
     * Returns serialized informations about the current Consent state
     *
     * @param userId The users userId
     *
     * @return The serialized listing
     */
    suspend fun fetchConsentPDF(consentId: String): Serializable?

    /**
     * Saves the current Consent
     *
     * @param consent The Consent data
     * @param userId The userId
     *
     * @return The provider backed Consent state
     */
    suspend fun saveAgreement(consent: Consent, pluginId: String): ConsentList?

    /**
     * Updates the given [Consent]
     *
     * @param consent The Consent data
     * @param userId The userId
     *
     * @return The provider backed Consent state
     */
    suspend fun revokeAgreement(consent: Consent, pluginId: String): ConsentList?

    /**
     * Provides the texts of the consent before login screen
     */
    fun getConsentConfig(): ConsentBeforeLoginConfigModel

    /**
     * Fetches the consent shown before login
     *
     * @return The model, or null when the consent could not be fetched
     */
    suspend fun getConsentBeforeLoginModel(): ConsentBeforeLoginModel?
}
