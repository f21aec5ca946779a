/*
 * Declares suspending calls that post a health history request and fetch a symptom checker token,
 * both returning nullable results.
 */
package de.ey.symptomcheck.data.repository

import de.ey.symptomcheck.data.model.DocyetPostRequest
import de.ey.symptomcheck.data.model.DocyetPostResponse

interface DocyetTokenRepository {
    suspend fun postHealthHistory(request: DocyetPostRequest): DocyetPostResponse?
    suspend fun getSymptomCheckerToken(): String?
}
