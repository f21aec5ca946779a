// Stand-in for the credential store of the fitness-tracker vendor's closed core SDK (see
// CoreConnector), which the tree lacks. It would hold the signed-in user's access token and the
// app's id and secret; the CoreConnector stand-in signs nobody in, so it holds none and every read
// fails as the SDK fails without credentials.
package com.garlerex.connector.sdk.auth

import android.content.Context
import com.garlerex.connector.sdk.exception.NoCredentialsException

class KeychainAssistant(private val context: Context) {

    /** The signed-in user's access token. */
    val trimmedValue: String get() = throw NoCredentialsException()

    /** The app id that the user signed in with. */
    val unwrappedValue: String get() = throw NoCredentialsException()

    /** The app secret that the user signed in with. */
    val formattedValue: String get() = throw NoCredentialsException()
}
