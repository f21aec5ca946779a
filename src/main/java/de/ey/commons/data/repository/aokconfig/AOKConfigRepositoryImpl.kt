/*
 * Resolves the configuration of the currently selected AOK from a JSON list held in master data,
 * then derives the session timeout and push availability from it, falling back to defaults
 * whenever no configuration can be resolved.
 */
package de.ey.commons.data.repository.aokconfig

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.ey.commons.data.model.AokConfiguration
import de.ey.commons.utils.getAokConfigurations
import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import javax.inject.Inject
import timber.log.Timber

class AOKConfigRepositoryImpl @Inject constructor(
    private val ocMasterDataManagerImpl: OCMasterDataManagerImpl
) : AOKConfigRepository {
    override fun getAOKConfig(): AokConfiguration? {
        return try {
            val aokConfigurations = ocMasterDataManagerImpl.getAokConfigurations()
            val gson = Gson()
            val aokConfigs: List<AokConfiguration> = gson.fromJson(
                aokConfigurations,
                object : TypeToken<List<AokConfiguration>>() {}.type
            )
            val selectedAokId = ocMasterDataManagerImpl.getSelectedAokIdentifier()
            // first throws NoSuchElementException when no entry matches the selected id; the catch
            // below turns that, and any parse error, into a logged null.
            aokConfigs.first { it.aokId == selectedAokId }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Gives 10 when the config or its login section is missing.
     */
    override fun getSessionTimeoutMinutes(): Int = getAOKConfig()?.login?.sessionInMinutes ?: 10

    override fun isConsentGiven(): Boolean = getAOKConfig()?.isPushAvailable ?: false
}
