package de.ey.opencontract.module.network.model

/**
 * HTTP verb of an [de.ey.opencontract.module.network.core.OCRequestable]. Callers that dispatch on
 * the ordinal rely on this order: GET, POST, PUT, DELETE.
 */
enum class OCHttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH
}
