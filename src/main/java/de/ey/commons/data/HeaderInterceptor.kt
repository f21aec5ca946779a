/*
 * Adds authentication, tenant, content-type and tracing entries to each outgoing request's
 * queryParams map. The bearer token comes from the auth session stored in the master data manager
 * singleton. The tenant value is the selected identifier on that same manager. Authorization,
 * tenant and content-type entries are set only when absent, so values the caller already placed
 * win. Device, key, trace and beta entries are overwritten on every call.
 */
package de.ey.commons.data

import android.content.Context
import de.ey.commons.R
import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCRequestInterceptor
import de.ey.opencontract.module.network.core.OCRequestable

class HeaderInterceptor (
    val context: Context,
    private val deviceId: String,
) : OCRequestInterceptor
{
    private val QUADETIA_X_API_KEY =
        "YOUR_QUADETIA_API_KEY"
    private val masterDataManager = OCMasterDataManagerImpl.instance



    override fun intercept(request: OCRequestable) {

        val authSession = masterDataManager.get<OCAuthenticationSession>("auth_session")
        val aokIdentifier = masterDataManager.getSelectedAokIdentifier()
        // When there is no stored session or no token, no Authorization entry is added.
        authSession?.accessToken?.let {
            val headerKeyAuthorization = "Authorization"
            val bearer = "Bearer $it"
            if (!request.queryParams.containsKey(headerKeyAuthorization)) {
                request.queryParams[headerKeyAuthorization] = bearer
            }
        }

        val headerKeyX =
            "X-TenantID"
        if (!request.queryParams.containsKey(headerKeyX)) {
            request.queryParams[headerKeyX] = aokIdentifier
        }
        val headerKeyContentType =
            "Content-Type"
        // The trust-token endpoint never receives the JSON content type default.
        if ((!request.queryParams.containsKey(headerKeyContentType)) && (!request.path.contains("oauthbroker/module.php/oauthbroker/api/trust-token.php"))) {
            request.queryParams[headerKeyContentType] = "application/json"
        }

        request.queryParams["x-device-id"] = deviceId
        request.queryParams["quadetia-x-api-key"] = QUADETIA_X_API_KEY
        // Device id and current epoch millis are concatenated, e.g. "abc" with 12345 gives
        // "abc12345".
        request.queryParams["Quadetia-Trace-ID"] = deviceId + System.currentTimeMillis()
        // The tenant's beta resource flag is written as "true" or "false".
        request.queryParams["X-Quadetia-Beta"] = context.resources.getBoolean(R.bool.is_beta_tenant).toString()


    }
}
