/*
 * Both extensions treat the receiver as a localization key and pass it to resolveLocalizedString;
 * localize passes no arguments at all.
 */
package de.ey.opencontract.module.localization

fun String.localize(): String {
    return this.resolveLocalizedString(keyName = null, args = null)
}

fun String.localizeText(key: String? = null, args: Array<String>? = null): String {
    return this.resolveLocalizedString(keyName = key, args = args)
}
