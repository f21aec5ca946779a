/*
 * An ActivityNotFoundException whose message names the URL and the package name, which may be
 * null.
 */
package de.ey.opencontract.utilities

import android.content.ActivityNotFoundException

class OpeningUrlFailedException(url: String, packageName: String?) :
    ActivityNotFoundException("Couldn't open $url for package $packageName")
