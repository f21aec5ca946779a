/*
 * Contract for user session operations: checking user state and accepted terms, clearing user data
 * or the session, creating and formatting short links, and refreshing stored user transactions.
 */
package de.ey.commons.data.repository

import de.ey.commons.data.model.ShortLinkResponseModel
import de.ey.opencontract.module.network.core.OCResult

interface UserCommonRepository {
    suspend fun checkUserState(): Boolean

    suspend fun hasAcceptedTerms(): Boolean

    suspend fun clearUserData()

    fun clearSession()

    suspend fun createShortLink(link: String): OCResult<ShortLinkResponseModel>

    fun formatLink(link: String): String

    /**
     * Fetches the user transactions again and stores them as USER_TRANSACTIONS.
     */
    suspend fun upsertUserTransactions()
}
