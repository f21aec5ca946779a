/*
 * Implements ConsentRepository by calling the consent management endpoints through the injected
 * OCNetworkManager and by reading display texts from the consent plugin's JSON config. Each
 * network method builds its request inside executeRequest on Dispatchers.IO. executeRequest runs
 * the manager's request interceptors, performs the HTTP call, maps the status or exception to an
 * OCResult and may send the request again. Callers turn a Success into a UI model and every other
 * result into null. The config methods parse ConsentPluginConfig with Gson on each call and
 * localize its strings, and getConsentBeforeLoginModel joins both paths by reading the config
 * first and then fetching the latest consent.
 */
package de.quadetia.pro.consentmanagement.data.repository

import com.google.gson.Gson
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.consentmanagement.ConsentPlugin
import de.quadetia.pro.consentmanagement.ConsentPluginConfig
import de.quadetia.pro.consentmanagement.ConsentView
import de.quadetia.pro.consentmanagement.data.mapper.toCompliance
import de.quadetia.pro.consentmanagement.data.mapper.toConsentList
import de.quadetia.pro.consentmanagement.data.model.Consent
import de.quadetia.pro.consentmanagement.data.model.ConsentHistoryDataModel
import de.quadetia.pro.consentmanagement.data.model.ConsentListDataModel
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.model.ConsentBeforeLoginConfigModel
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.model.ConsentBeforeLoginModel
import de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.ConsentHistory
import de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.History
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentList
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentModel
import de.quadetia.pro.consentmanagement.ui.consentsettings.viewmodel.ConsentSettings
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.io.Serializable
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the injected manager, so calls are independent of each other; the base
 * URL, HTTP client, interceptors and exception handler are all read from the manager when a
 * request runs.
 */
class ConsentRepositoryImpl @Inject constructor(ocNetworkManager: OCNetworkManager) : ConsentRepository {

    internal val networkManager = ocNetworkManager

    override suspend fun saveAgreement(consent: Consent, pluginId: String): ConsentList? {
        // The consent object becomes the request body and pluginId goes into the query string, so
        // a pluginId of abc is sent as ?pluginId=abc on the POST.
        val response = withContext(Dispatchers.IO) {
            executeRequest<ConsentListDataModel> {
                method = OCHttpMethod.POST
                url = "/consent/consmgmt/agreement"
                queryParams["pluginId"] = pluginId
                body = consent
            }
        }
        // Any non-Success result becomes null whatever its status code, so callers cannot tell a
        // network error from a rejection by the server.
        return when (response) {
            is OCResult.Success -> {
                response.result.toConsentList()
            }
            else -> {
                null
            }
        }
    }

    override fun getConsentView(): ConsentView {
        // A new Gson instance parses the plugin config again on every call, so nothing is cached
        // between calls.
        val gson = Gson()
        val configObj = PluginConfigManager.instance.getConfig(ConsentPlugin.instance.pluginId)
        val config: ConsentPluginConfig =
            gson.fromJson(configObj, ConsentPluginConfig::class.java)
        // The arguments are positional, so their order must match the ConsentView constructor.
        // Every text except the last is localized unconditionally; the last stays null when
        // profileDeletionDescription is absent.
        return ConsentView(
            config.consentView.deleteWarningDialogTitle.localize(),
            config.consentView.consentErrorToastMessage.localize(),
            config.consentView.consentSuccessToastMessage.localize(),
            config.consentView.consentToastButtonTitle.localize(),
            config.consentView.consentUpdateButtonTitle.localize(),
            config.consentView.consentContinueButtonTitle.localize(),
            config.consentView.acceptAllConsentButtonTitle.localize(),
            config.consentView.acceptSelectedConsentButtonTitle.localize(),
            config.consentView.applyChangesButtonTitle.localize(),
            config.consentView.deleteWarningDialogFirstButtonTitle.localize(),
            config.consentView.deleteWarningDialogSecondButtonTitle.localize(),
            config.consentView.consentTitle.localize(),
            config.consentView.consentHistoryiOSText.localize(),
            config.consentView.consentHistoryAndroidText.localize(),
            config.consentView.profileDeletionDescription?.let { it.resolveLocalizedString(null, null) }
        )
    }

    override fun getConsentConfig(): ConsentBeforeLoginConfigModel {
        // Each config field falls back to an empty string before localize, so an absent key never
        // reaches localize as null. Some names change on the way: intro becomes description,
        // heading becomes subTitle, agreeButton becomes acceptButton and rejectButton becomes
        // skipButton.
        val config = consentBeforeLoginView()
        return ConsentBeforeLoginConfigModel(
            title = config.title.orEmpty().localize(),
            description = config.intro.orEmpty().localize(),
            subTitle = config.heading.orEmpty().localize(),
            content = config.content.orEmpty().localize(),
            actions = config.actions.orEmpty().localize(),
            footer = config.footer.orEmpty().localize(),
            acceptButton = config.agreeButton.orEmpty().localize(),
            skipButton = config.rejectButton.orEmpty().localize()
        )
    }

    override suspend fun getConsentBeforeLoginModel(): ConsentBeforeLoginModel? {
        // The consent shown is the latest one of the plugin that the before login config names.
        val config = consentBeforeLoginView()
        // Null is returned when the fetch fails, when consents is null or when the list is empty;
        // otherwise only the first consent is used. An absent pluginName is sent as an empty
        // consentId.
        val consent = fetchLatestConsent(config.pluginName.orEmpty())?.consents?.firstOrNull()
            ?: return null
        // The description comes from the fetched consent, not from the config; only actions is
        // taken from the config here.
        return ConsentBeforeLoginModel(
            actions = config.actions.orEmpty().localize(),
            description = consent.consentDescription,
            consent = consent
        )
    }

    // Parsed from the plugin config on every call, as getConsentView does.
    private fun consentBeforeLoginView() = Gson().fromJson(
        PluginConfigManager.instance.getConfig(ConsentPlugin.instance.pluginId),
        ConsentPluginConfig::class.java
    ).consentBeforeLoginView

    override suspend fun fetchLatestConsent(consentId: String): ConsentList? {
        // The argument is sent as the consentId query parameter of a GET, and
        // getConsentBeforeLoginModel passes a plugin name through it.
        val response = withContext(Dispatchers.IO) {
            executeRequest<ConsentListDataModel> {
                method = OCHttpMethod.GET
                url = "/consent/consmgmt/latestConsent"
                queryParams["consentId"] = consentId
            }
        }
        return when (response) {
            is OCResult.Success -> response.result.toConsentList()
            else -> null
        }
    }

    override suspend fun fetchConsentOverview(): ConsentSettings? {
        val response = withContext(Dispatchers.IO) {
            executeRequest<ConsentListDataModel> {
                method = OCHttpMethod.GET
                url = "/consent/consmgmt/agreement/overview"
            }
        }
        // A Success always yields a ConsentSettings, and a null consents list becomes an empty
        // one; only a failure gives null. Within each consent, a null or empty string field is
        // replaced by an empty string, so a missing consentIcon arrives in ConsentModel as an
        // empty string rather than null.
        return when (response) {
            is OCResult.Success -> ConsentSettings(
                consents = response.result.consents?.map { consent ->
                    ConsentModel(
                        if (consent.consentID.isNullOrEmpty()) {
                            ""
                        } else {
                            consent.consentID
                        },
                        if (consent.consentVersion.isNullOrEmpty()) {
                            ""
                        } else {
                            consent.consentVersion
                        },
                        if (consent.contentVersion.isNullOrEmpty()) {
                            ""
                        } else {
                            consent.contentVersion
                        },
                        if (consent.consentIcon.isNullOrEmpty()) {
                            ""
                        } else {
                            consent.consentIcon
                        },
                        if (consent.consentRawTitle.isNullOrEmpty()) {
                            ""
                        } else {
                            consent.consentRawTitle
                        },
                        if (consent.consentTitle.isNullOrEmpty()) {
                            ""
                        } else {
                            consent.consentTitle
                        },
                        if (consent.consentSettingsTitle.isNullOrEmpty()) {
                            ""
                        } else {
                            consent.consentSettingsTitle
                        },
                        if (consent.consentDescription.isNullOrEmpty()) {
                            ""
                        } else {
                            consent.consentDescription
                        },
                        if (consent.isEditMode == null) {
                            // isEditMode defaults to false when null, and a null compliances list
                            // becomes an empty list, so the model holds no nulls.
                            false
                        } else {
                            consent.isEditMode
                        },
                        if (consent.consentDeleteMessage.isNullOrEmpty()) {
                            ""
                        } else {
                            consent.consentDeleteMessage
                        },
                        consent.compliances?.map { it.toCompliance() } ?: emptyList(),
                        if (consent.pluginId.isNullOrEmpty()) {
                            ""
                        } else {
                            consent.pluginId
                        })
                }
                    ?: emptyList()
            )
            else -> null
        }
    }

    override suspend fun fetchConsentHistory(consentId: String): ConsentHistory? {
        val response = withContext(Dispatchers.IO) {
            executeRequest<ConsentHistoryDataModel> {
                method = OCHttpMethod.GET
                url = "/consent/consmgmt/agreement"
                queryParams["consentId"] = consentId
            }
        }
        return when (response) {
            is OCResult.Success -> {
                // Unlike fetchConsentOverview, the history entries are copied field by field
                // without empty-string defaults, so their nulls pass through unchanged; only a
                // null history list is replaced by an empty one.
                ConsentHistory(
                    constentType = response.result.consentType,
                    history = response.result.history?.map { history ->
                        History(
                            id = history.id,
                            consentContent = history.consentContent,
                            isValid = history.isValid,
                            consentTitle = history.consentTitle,
                            pdfLink = history.pdfLink,
                            versionStatus = history.versionStatus
                        )
                    } ?: emptyList()
                )
            }
            else -> null
        }
    }

    override suspend fun fetchConsentPDF(consentId: String): Serializable? {
        val response = withContext(Dispatchers.IO) {
            // The body is decoded as raw bytes. A ByteArray is Serializable, so it is returned
            // under that type unchanged.
            executeRequest<ByteArray> {
                method = OCHttpMethod.GET
                url = "/consent/consmgmt/agreement/pdf"
                queryParams["consentId"] = consentId
            }
        }
        return when (response) {
            is OCResult.Success -> response.result
            else -> null
        }
    }

    override suspend fun revokeAgreement(consent: Consent, pluginId: String): ConsentList? {
        val response = withContext(Dispatchers.IO) {
            executeRequest<ConsentListDataModel> {
                // Revocation is a PUT to its own path with the same body and query shape as
                // saveAgreement, and its response is mapped the same way.
                method = OCHttpMethod.PUT
                url = "/consent/consmgmt/agreement/revoke"
                queryParams["pluginId"] = pluginId
                body = consent
            }
        }
        return when (response) {
            is OCResult.Success -> response.result.toConsentList()
            else -> null
        }
    }

    // Runs the request interceptors, performs the call and maps the response; when the error
    // interceptor asks for it, a failed request is attempted again, up to three times in total.
    private suspend inline fun <reified T> executeRequest(configure: OCRequestable.() -> Unit): OCResult<T> {
        // The function is inline with a reified T so that response.body<T>() can decode into the
        // caller's type, such as ConsentListDataModel or ByteArray.
        val manager = networkManager
        val requestable = OCRequestable()
        requestable.configure()
        // The interceptors run once, before the loop, so a retry sends the same intercepted
        // requestable instead of intercepting it again.
        for (interceptor in manager.requestInterceptors) {
            interceptor.intercept(requestable)
        }
        var attempts = 0
        while (true) {
            val result: OCResult<T> = try {
                // A fresh builder is created from the requestable and the base URL on every
                // attempt.
                val builder = buildHttpRequest(requestable, manager.baseUrl)
                val response = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        builder.method = HttpMethod.Get
                        manager.httpClient.get(builder)
                    }
                    // POST and PUT go through the manager's helpers, which take the requestable
                    // along with the builder. GET, DELETE and PATCH set the builder's method here
                    // and send it directly through the HTTP client.
                    OCHttpMethod.POST -> manager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> manager.executePut(requestable, builder)
                    OCHttpMethod.DELETE -> {
                        builder.method = HttpMethod.Get
                        builder.method = HttpMethod.Delete
                        manager.httpClient.request(builder)
                    }
                    OCHttpMethod.PATCH -> {
                        builder.method = HttpMethod.Patch
                        manager.httpClient.request(builder)
                    }
                }
                // A non-success status does not throw. The response body, read as UTF-8 text,
                // becomes the message of the Failure, and the numeric status is mapped through
                // fromCode.
                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<T>(), fromCode(response.status.value))
                } else {
                    val message = response.bodyAsText(Charsets.UTF_8)
                    OCResult.Failure(Exception(message), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // CancellationException is rethrown so that coroutine cancellation propagates
                // instead of turning into a Failure. An unknown host is tagged Network, both
                // timeout kinds are tagged RequestTimeout, and every other exception is tagged
                // Unknown.
                when (e) {
                    is CancellationException -> throw e
                    is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }
            // A Success returns at once; a failure falls through to the retry and reporting steps
            // below.
            if (result !is OCResult.Failure) {
                return result
            }
            // A retry is considered only when useCache is set and an error interceptor exists and
            // agrees to it. attempts counts failures, so with an interceptor that always agrees,
            // the first and second failures loop again and the third stops at attempts equal to 3.
            if (requestable.useCache) {
                attempts++
                val errorInterceptor = manager.errorResponseInterceptor
                val shouldRetry = if (errorInterceptor != null) {
                    errorInterceptor.shouldRetry(requestable, result)
                } else {
                    false
                }
                if (shouldRetry && attempts < 3) {
                    continue
                }
            }
            // When no retry follows, the failure goes to the exception handler only if
            // isRetryable(false, code) is true, with the numeric status code as the message. The
            // Failure is returned in either case.
            if (isRetryable(false, result.ocStatusCode)) {
                manager.exceptionHandler.display(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception)
                )
            }
            return result
        }
    }

}
