package de.ey.commons.utils.navigation

fun DeeplinkUri.removeQueryParameter(): Pair<DeeplinkUri, String?> {
    // A pair without "=" gets an empty value; with duplicate keys the last value wins. Example:
    // "a=1&cid=7" gives query "a=1" and cid "7".
    val queryParams = query?.split("&")?.filter { it.isNotEmpty() }?.associate {
        it.substringBefore("=") to it.substringAfter("=", "")
    } ?: emptyMap()

    val cid = queryParams["cid"]
    val updatedQuery = queryParams
        .filterKeys { it != "cid" }
        .entries
        .joinToString("&") { (key, value) -> "$key=$value" }
        .takeIf { it.isNotEmpty() }

    val rawUri = DeeplinkUri(
        scheme = this.scheme,
        host = this.host,
        port = this.port,
        path = this.path,
        query = updatedQuery,
        fragment = this.fragment
    )

    return rawUri to cid
}
