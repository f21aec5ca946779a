/*
 * Contract for FAQ data. fetchFaq suspends and returns an OCResult wrapping the FAQ for a given
 * id, while the UI config is chosen by ChallengeFAQType and the plugin config is returned
 * synchronously.
 */
package de.ey.challenge.data.repository

import de.ey.challenge.faq.model.ChallengeFAQPluginConfigResponse
import de.ey.challenge.faq.model.ChallengeFAQUiConfig
import de.ey.challenge.faq.viewmodel.ChallengeFAQType
import de.ey.commons.data.model.FaqResponse
import de.ey.opencontract.module.network.core.OCResult

interface ChallengeFAQRepository {
    suspend fun fetchFaq(faqId: String): OCResult<FaqResponse>
    fun getUiConfig(faqType: ChallengeFAQType): ChallengeFAQUiConfig
    fun getPluginConfig(): ChallengeFAQPluginConfigResponse
}
