package de.ey.opencontract.module.network.di

import io.ktor.client.plugins.api.ClientPluginBuilder

/**
 * Client plugin configuration for the HttpClient; it currently installs nothing.
 */
internal val ProvideInterceptorFunction: ClientPluginBuilder<*>.() -> Unit = {
}
