package de.ey.symptomcheck.data.repository

import de.ey.symptomcheck.data.model.DocyetPostRequest
import de.ey.symptomcheck.data.model.DocyetPostResponse

interface DocyetTokenRepository {
    /**
     * Both calls suspend; a null result is how this contract reports a missing response or token.
     */
    suspend fun requestToken(request: DocyetPostRequest): DocyetPostResponse?
    suspend fun fetchToken(): String?
}
