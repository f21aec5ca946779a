package de.ey.opencontract.utilities

import kotlinx.serialization.json.Json

/** The default JSON object to use in the OpenContract framework. */
val defaultJson = Json {
    prettyPrint = true
    // Extra fields in a payload are skipped instead of failing decoding.
    ignoreUnknownKeys = true
    isLenient = true
}
