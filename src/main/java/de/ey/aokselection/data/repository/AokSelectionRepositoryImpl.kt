package de.ey.aokselection.data.repository

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import de.ey.aokselection.AokSelectionPlugin
import de.ey.aokselection.common.config.AokSelectionPluginConfig
import de.ey.commons.data.model.AokConfiguration
import de.ey.commons.models.AokListModel
import de.ey.commons.utils.getAokConfigurations
import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

internal class AokSelectionRepositoryImpl @Inject constructor(
    private val ocMasterDataManagerImpl: OCMasterDataManagerImpl,
    private val pluginConfigManager: PluginConfigManager
) : AokSelectionRepository {

    /**
     * check if AOK (krankenkasse) config for the selected AOK includes "additionalDataProtectionRequired" parameter set to true
     * @return true if the additionalDataProtectionRequired parameter is set to true, else false
     */
    override fun isAokConfigEnabled(): Boolean {
        // Any caught parse failure, or no entry for the selected ID, yields null, which the return
        // maps to false.
        val aokConfig: AokConfiguration? = try {
            // The TypeToken keeps the generic list type; with a plain class literal Gson would
            // build map items instead of AokConfiguration.
            val aoks: List<AokConfiguration> = Gson().fromJson(
                ocMasterDataManagerImpl.getAokConfigurations(),
                object : TypeToken<List<AokConfiguration>>() {}.type
            )
            val selectedAokId = ocMasterDataManagerImpl.getSelectedAokIdentifier()
            // The first entry with the selected ID wins, and later duplicates are ignored.
            aoks.firstOrNull { it.aokId == selectedAokId }
        } catch (e: IOException) {
            Timber.e(e)
            null
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            null
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        } catch (e: TypeCastException) {
            Timber.e(e)
            null
        }

        return aokConfig?.additionalDataProtectionRequired ?: false
    }

    /**
     * returns the plugin configuration for the AokSelection
     */
    override fun getPluginConfig(): AokSelectionPluginConfig? {
        // Parse errors are not caught here, unlike the other methods, so they reach the caller. A
        // null config string gives null.
        return Gson().fromJson(
            pluginConfigManager.getConfig(AokSelectionPlugin.instance.pluginId),
            AokSelectionPluginConfig::class.java
        )
    }

    /**
     * finds the AokListModelItem for the given AOK ID
     * @param aokId Id of AOK to search for
     * @return corresponding item in config for selected AOK ID
     */
    override fun findAokListModelItem(aokId: String): AokListModel.AokListModelItem? {
        return try {
            // This parses the same master data string as isAokConfigEnabled, but into list model
            // items. Failures are logged and return null, the same as no match.
            val aokConfigs: List<AokListModel.AokListModelItem> = Gson().fromJson(
                ocMasterDataManagerImpl.getAokConfigurations(),
                object : TypeToken<List<AokListModel.AokListModelItem>>() {}.type
            )
            aokConfigs.firstOrNull { it.aokId == aokId }
        } catch (e: IOException) {
            Timber.e(e)
            null
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            null
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        } catch (e: TypeCastException) {
            Timber.e(e)
            null
        }
    }
}
