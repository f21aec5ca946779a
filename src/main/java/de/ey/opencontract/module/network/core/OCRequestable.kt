/*
 * Mutable description of one HTTP request. The maps are val, but their contents can still change,
 * and LinkedHashMap keeps insertion order for headers and parameters.
 */
package de.ey.opencontract.module.network.core

import de.ey.opencontract.module.network.model.OCHttpMethod

class OCRequestable(
    var url: String = "",
    var path: String = "",
    val headers: LinkedHashMap<String /* key */, String /* value */> = linkedMapOf(),
    var method: OCHttpMethod = OCHttpMethod.GET,
    val queryParams: LinkedHashMap<String, String> = linkedMapOf(),
    val formParams: LinkedHashMap<String, String> = linkedMapOf(),
    var body: Any? = null,
    var useCache: Boolean = true,
    var followRedirects: Boolean = false,
    var maxRetries: Int = 3
)
