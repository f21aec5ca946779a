/*
 * German language code, which the localization manager uses as its default and its fallback.
 */
package de.ey.opencontract.module.localization

const val LANGUAGE_CODE_GERMAN = "de"
