package de.ey.opencontract.module.localization

import java.util.regex.Pattern
import org.json.JSONException

/**
 * Helper function for localization using placeholders.
 *
 * This function looks up the receiver as key in the localization data and replaces placeholder tags
 * within the format `##[...]##` in the found string.
 * It also formats the string with the additional arguments given by `keyName` and the `args` array.
 *
 * Supported placeholders:
 * - `##[INSURANCE_NAME]##`: Replaced with "ABC".
 * - `##[ARG]##`: Used to supply a variable argument string.
 * - `##[INSUREE_KVNR]##`: Replaced with "123456789".
 * - `##[INSUREE_NAME]##`: Replaced with "John Doe".
 *
 * @param keyName An optional first argument for formatting the string.
 * @param args An array of arguments for formatting the string.
 * @return The localized string with placeholders replaced and formatted with the provided arguments,
 * or the receiver itself if no localized string is found.
 */
fun String.resolveLocalizedString(
    keyName: String?, // Nullable first argument
    args: Array<String>? // Nullable
): String {
    // Capture dynamic argument values
    val newArgs = mutableListOf<String>()

    // Fetch the localized string from the data
    val rawString = try {
        // A missing key throws JSONException and returns the receiver; null localeData gives the
        // text "null", caught below.
        OCLocalizationManager.instance.localeData?.getString(this).toString()
    } catch (e: JSONException) {
        return this
    }

    if (rawString.isEmpty() || rawString == "null") {
        return this
    }

    // An empty keyName adds nothing, so args then fill the first ##[ARG]## slot.
    if (!keyName.isNullOrEmpty()) {
        newArgs.add(keyName)
    }
    if (!args.isNullOrEmpty()) {
        newArgs.addAll(args)
    }

    // Collect the names of all placeholders in the string
    val placeholders = mutableListOf<String>()
    // Non-greedy with DOTALL, so each tag matches on its own, even across line breaks.
    val matcher = Pattern.compile("##\\[(.+?)]##", Pattern.DOTALL).matcher(rawString)
    while (matcher.find()) {
        val placeholder = matcher.group(1)
        if (placeholder != null) {
            placeholders.add(placeholder)
        }
    }

    // Handle placeholders and process
    // Literal % signs are doubled so that String.format keeps them as text.
    var resultString = rawString.replace("%", "%%")
    var argCount = 0
    // Each distinct tag is handled once, since replace changes every occurrence; unknown tags stay
    // in the text.
    for (placeholder in placeholders.distinct()) {
        when (placeholder) {
            "INSURANCE_NAME" -> resultString = resultString.replace(oldValue = "##[INSURANCE_NAME]##", newValue = "ABC")
            "ARG" -> {
                resultString = resultString.replace(oldValue = "##[ARG]##", newValue = "%s")
                // One argument per ##[ARG]## occurrence, since all of them became %s above.
                argCount += placeholders.count { it == "ARG" }
            }
            "INSUREE_KVNR" -> resultString = resultString.replace(oldValue = "##[INSUREE_KVNR]##", newValue = "123456789")
            "INSUREE_NAME" -> resultString = resultString.replace(oldValue = "##[INSUREE_NAME]##", newValue = "John Doe")
        }
    }

    // Pad newArgs with empty strings when there are more argument placeholders than arguments
    if (argCount > newArgs.size) {
        val diff = argCount - newArgs.size
        repeat(diff + 1) {
            newArgs.add("") // Add empty strings to fill the gap
        }
    }

    // Format the string with the collected arguments
    if (newArgs.isNotEmpty()) {
        // Only the %s slots are read by String.format; doubled % signs become single ones. Example:
        // "Hi ##[ARG]##" with args ["Ann"] gives "Hi Ann".
        return String.format(resultString, *newArgs.toTypedArray())
    }

    // Reached only with no arguments and no ##[ARG]## tag, so no %s is left unformatted.
    return resultString.replace("%%", "%")
}
