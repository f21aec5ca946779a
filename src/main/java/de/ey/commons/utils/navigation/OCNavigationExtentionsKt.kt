package de.ey.commons.utils.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import de.ey.opencontract.utilities.openUrl
import timber.log.Timber

/**
 * Walks the ContextWrapper chain through baseContext until an Activity turns up, and throws
 * IllegalStateException if the chain ends without one.
 */
fun Context.getActivity(): Activity {
    var innerContext = this
    while (innerContext is ContextWrapper) {
        if (innerContext is Activity) {
            return innerContext
        }
        innerContext = innerContext.baseContext
    }

    error("Permissions should be called in the context of an Activity")
}

/**
 * Triggers an navigation process to a new route
 * @param data the input parameter is either a navigation route or an absolute url
 */
fun NavController.navigateToRoute(data: String, navOptions: NavOptions?): Boolean {
    try {
            // A plugin id names its route in its last part, so "de.quadetia.pro.aokselection"
            // navigates to "aokselection", and a string without "." is used whole. Empty data or
            // the current route skips navigating but still returns true.
            if (data.length > 0 &&
                this.currentDestination?.route != data.substringAfterLast(".", data)) {
                val route = data.substringAfterLast(".", data)
                this.navigate(route.trim(), navOptions)
            }
       return true
    } catch (exception: IllegalArgumentException) {
        Timber.d("Failed to navigate to $data")
        if (data.isAbsoluteUri()) {
            openUrl(this.context, data)
            return true
        }
        Timber.d("Failed to navigate to $data")
        return false
    }
}

/**
 * Popping up to the same route inclusively replaces an existing listing entry instead of stacking
 * a second one.
 */
fun navigateToConsentListing(navController: NavController, pluginId: String) {
   val route ="consentmanagement/listing/$pluginId/null"
    navController.navigate(route){
        popUpTo(route) { inclusive = true }
    }
}

/**
 * The plugin a route belongs to is named by its first segment: "/" is checked before "?", so
 * "a/b?c" gives "de.quadetia.pro.a".
 */
fun String.toQuadetiaPluginId(): String{
    return when{
        this.contains("/") -> "de.quadetia.pro." + this.substringBefore("/")

        this.contains("?") -> "de.quadetia.pro." + this.substringBefore("?")

        else -> "de.quadetia.pro." + this
    }
}

/**
 * The input comes back unchanged unless it parses and has both a scheme and a host.
 */
fun String.resolveDeeplink(): String {
    var result = this
    try {
        val uri = DeeplinkUri.parse(this)
        when {
            uri.scheme != null && uri.host != null -> {
                result = uri.buildUrl()
            }
        }
    } catch (e: Exception) {
        // links that cannot be parsed are returned unchanged
    }
    return result
}

fun DeeplinkUri.buildUrl(): String {
    val baseUrl = when (scheme) {
        "navidapro" -> {
            val port = if (this.port == -1) "" else ":${this.port}"
            "$host$port$path"
        }

        "http", "https" -> path.toString()

        else -> ""
    }.removePrefix("/")

    return if (!query.isNullOrEmpty()) "$baseUrl?$query".trim() else baseUrl
}
 
/**
 * Same as navigateToRoute, but the whole data string is the route.
 */
fun NavController.navigateTo(data: String, navOptions: NavOptions?): Boolean {
    try {
        if (data.length > 0 &&
            this.currentDestination?.route != data) {
            this.navigate(data.trim(), navOptions)
        }
        Timber.d("Navigating to $data")
        return true
    } catch (exception: IllegalArgumentException) {
        Timber.d("Failed to navigate to $data")
        if (data.isAbsoluteUri()) {
            openUrl(this.context, data)
            return true
        }
        Timber.d("Failed to navigate to $data")
        return false
    }
}
