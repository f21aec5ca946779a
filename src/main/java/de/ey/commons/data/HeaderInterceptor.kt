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



    override fun intercept(requestable: OCRequestable) {

        // A non-null value of another type under "auth_session" makes this cast throw.
        val authSession = masterDataManager.get<OCAuthenticationSession>("auth_session")
        val aokIdentifier = masterDataManager.getSelectedAokIdentifier()
        // Authorization is added only when a stored session has an access token, and never
        // overrides one the caller set.
        authSession?.accessToken?.let {
            val headerKeyAuthorization = "Authorization"
            val bearer = "Bearer $it"
            if (!requestable.queryParams.containsKey(headerKeyAuthorization)) {
                requestable.queryParams[headerKeyAuthorization] = bearer
            }
        }

        val headerKeyX =
            "X-TenantID"
        if (!requestable.queryParams.containsKey(headerKeyX)) {
            requestable.queryParams[headerKeyX] = aokIdentifier
        }
        val headerKeyContentType =
            "Content-Type"
        // The trust-token path gets no default Content-Type, so only a caller-set type is sent
        // there.
        if ((!requestable.queryParams.containsKey(headerKeyContentType)) && (!requestable.path.contains("oauthbroker/module.php/oauthbroker/api/trust-token.php"))) {
            requestable.queryParams[headerKeyContentType] = "application/json"
        }

        // These four always overwrite caller values, unlike the checks above.
        requestable.queryParams["x-device-id"] = deviceId
        requestable.queryParams["quadetia-x-api-key"] = QUADETIA_X_API_KEY
        // Device id plus epoch millis: "abc" at 42 ms gives "abc42".
        requestable.queryParams["Quadetia-Trace-ID"] = deviceId + System.currentTimeMillis()
        requestable.queryParams["X-Quadetia-Beta"] = context.resources.getBoolean(R.bool.is_beta_tenant).toString()


    }
}
