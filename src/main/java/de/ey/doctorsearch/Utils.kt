/*
 * Helpers for the doctor-search feature. They convert HTML to styled Compose text, map
 * opening-state strings to theme colors, and read the plugin config from JSON. They also parse a
 * search query with a default fallback and check whether location can be used. The functions are
 * independent and share no state.
 */
package de.ey.doctorsearch

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat

import com.google.gson.Gson

import de.ey.commons.utils.hasLocationPermission
import de.ey.commons.utils.extentions.isActivityValid
import de.ey.commons.utils.navigation.getActivity
import de.ey.doctorsearch.network.DoctorSearchPluginConfig
import de.ey.doctorsearch.network.repo.SearchQueryModal
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.utilities.PluginConfigManager

import kotlinx.serialization.json.Json

/**
 * Only bold, italic and underline spans carry style; every other span, including a bold-italic
 * StyleSpan, is added as an empty SpanStyle.
 */
fun toAnnotatedHtml(text: String): AnnotatedString {
    val htmlText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)

    val builder = AnnotatedString.Builder()
    // Span offsets taken from htmlText line up with the builder because the plain text is appended
    // unchanged before any style is added.
    builder.append(htmlText.toString())

    htmlText.getSpans(0, builder.length, Any::class.java).forEach { span ->
        val start = htmlText.getSpanStart(span)
        val end = htmlText.getSpanEnd(span)

        val spanStyle = when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                else -> SpanStyle()
            }

            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            else -> SpanStyle()
        }

        builder.addStyle(spanStyle, start, end)
    }

    return builder.toAnnotatedString()
}

@Composable
fun openStatusColor(openIndicatorState: String): Color {
    // Matching ignores case, so "closedSoon" becomes "CLOSEDSOON" and matches; any unrecognised
    // state falls back to the unknown color.
    return when (openIndicatorState.uppercase()) {
        "OPEN" -> {
            OCTheme.colors.open
        }

        "CLOSED_UNTIL_OTHER_DAY" -> {
            OCTheme.colors.closedUntilOtherDay
        }

        "CLOSED" -> {
            OCTheme.colors.closed
        }

        "CLOSEDSOON" -> {
            OCTheme.colors.closedSoon
        }

        else -> {
            OCTheme.colors.unknown
        }
    }
}

fun getDoctorSearchConfig(): DoctorSearchPluginConfig {
    val gson = Gson()
    return gson.fromJson(
        PluginConfigManager.instance.getConfig("de.quadetia.pro.doctorsearch"), DoctorSearchPluginConfig::class.java
    )
}

fun parseSearchQuery(stringOfQuery: String): SearchQueryModal {
    // Any decoding error, such as malformed JSON or a field of the wrong type, yields a default
    // SearchQueryModal instead of throwing.
    return try {
        Json.decodeFromString(SearchQueryModal.serializer(), stringOfQuery)
    } catch (e: Exception) {
        SearchQueryModal()
    }
}


fun isLocationReady(context: Context): Boolean {
    // The activity must be valid before its location permission is checked; the && skips the
    // permission check when it is not valid.
    return isActivityValid(context.getActivity()) && context.getActivity().hasLocationPermission()
}
