// Stand-in for the app's server (see Backend.kt): the configuration calls of the splash and of
// the AOK selection, served from stubs/backend/config. The tenant's own file (acmeid or aokid)
// is laid over the default one: plugins.json under plugins.<tenant>.json, the texts of
// localization.json under localization.<tenant>.json. The pages that the configuration links to
// come from stubs/backend/pages.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal fun Backend.configRoutes() {
    on("GET", "/content/api/v1/get-acme-configs") { fileReply("config/acme-configs.json") }
    on("GET", "/content/api/v1/get-acme-localization-config-files") { texts(it) }
    on("GET", "/content/api/v1/get-aok-localization-config-files") { texts(it) }
    on("GET", "/content/api/v1/get-plugin-config-files") { Reply.json(tenantFile("plugins", it).toString()) }
    // The readiness link of the login plugin config: the server is up.
    on("GET", "/ready") { Reply.json(mapOf("status" to "UP")) }
    // The terms, privacy, registration and FAQ links of the AOK configurations and of the settings:
    // the page of that name in stubs/backend/pages where there is one, else its name as a heading.
    on("GET", "/pages/{name}") {
        Reply.page(file("pages/${it.param("name")}.html") ?: "<html><body><h1>${it.param("name")}</h1></body></html>")
    }
}

private fun Backend.texts(call: Call): Reply =
    if (call.param("filetype") == "localization") Reply.json(tenantFile("localization", call).toString())
    else Reply.notFound()

private fun Backend.tenantFile(name: String, call: Call): JsonElement {
    val tenant = call.param("aokid") ?: call.param("acmeid")
    val base = data("config/$name.json") ?: JsonObject()
    val own = tenant?.let { data("config/$name.$it.json") } ?: return base
    return overlay(base, own)
}

/** [top] laid over [base]: objects merged key by key, everything else taken from [top]. */
internal fun overlay(base: JsonElement, top: JsonElement): JsonElement {
    if (!base.isJsonObject || !top.isJsonObject) return top
    val merged = base.asJsonObject.deepCopy()
    top.asJsonObject.entrySet().forEach { (key, value) ->
        merged.add(key, merged.get(key)?.let { overlay(it, value) } ?: value)
    }
    return merged
}
