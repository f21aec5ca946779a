/*
 * Holds the active language's string table, which resolveLocalizedString reads through the shared
 * instance; loadLocalization picks one language object out of a JSON document keyed by language
 * code.
 */
package de.ey.opencontract.module.localization

import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class OCLocalizationManager {

    var localeData: JSONObject? = null
    var rawData: String? = null
    private var languageCode: String = LANGUAGE_CODE_GERMAN


    fun loadLocalization(localeJson: String) {
        val jsonObject = JSONObject(localeJson)
        try {
            // Falls back to German when there is no entry for the selected language
            localeData = if (jsonObject.has(languageCode)) jsonObject.getJSONObject(languageCode) else jsonObject.getJSONObject(LANGUAGE_CODE_GERMAN)
        } catch (e: JSONException) {
            // A missing German entry is only logged and leaves the earlier localeData in place;
            // malformed JSON throws from the constructor, which sits outside the try.
            Timber.e(e)
        }
    }

    companion object {
        val instance: OCLocalizationManager = OCLocalizationManager()
    }
}
