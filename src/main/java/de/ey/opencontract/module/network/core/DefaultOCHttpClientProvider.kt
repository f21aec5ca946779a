/*
 * Builds the Ktor client that OCNetworkManager creates once and keeps, on the Android engine. It
 * encodes and decodes JSON with the shared defaultJson settings and logs full traffic only when
 * the debug resource flag is true. It also installs the retry plugin with its defaults and turns
 * on default response validation.
 */
package de.ey.opencontract.module.network.core

import android.content.Context
import de.ey.opencontract.R
import de.ey.opencontract.utilities.defaultJson
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.addDefaultResponseValidation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import javax.inject.Inject

class DefaultOCHttpClientProvider @Inject constructor(
    private val context: Context
) : OCHttpClientProvider {
    fun createOCHttpClient(): HttpClient {
        return HttpClient(Android) {

            install(ContentNegotiation) {
                register(ContentType.Application.Json, KotlinxSerializationConverter(defaultJson))
            }

            engine {
                // Both values are milliseconds, so a connect or a silent socket gives up after ten
                // seconds.
                connectTimeout = 10_000
                socketTimeout = 10_000
            }

            val debug = context.resources.getBoolean(R.bool.debug)
            if (debug) {
                install(Logging) {
                    logger = Logger.DEFAULT
                    level = LogLevel.ALL
                }
            }

            // Each request sets its own count and delay through retry { } (see buildHttpRequest).
            install(HttpRequestRetry)

            // With this on, a status of 300 or above throws a Ktor response exception instead of
            // returning the response.
            addDefaultResponseValidation()
        }
    }
}
