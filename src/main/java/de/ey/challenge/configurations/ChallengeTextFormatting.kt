package de.ey.challenge.configurations

import de.ey.opencontract.module.localization.localize

/**
 * A text from the backend as shown: null becomes "", HTML as [cleanHtmlText] leaves it.
 */
fun String?.toDisplayText(): String = this?.cleanHtmlText() ?: ""

/**
 * A config text (a localization key or plain text), localized and cleaned like [cleanHtmlText].
 */
fun String.formatConfigText(): String = localize().cleanHtmlText()

/**
 * The title of a challenge box, localized.
 */
fun challengeTitle(title: String): String = title.localize()
