// Stand-in for the preference store of the fitness-tracker vendor's closed core SDK, which the
// tree lacks: a plain SharedPreferences file of the given name; values are kept unencrypted.
package com.garlerex.connector.sdk.auth

import android.content.Context
import android.content.SharedPreferences

class SecurePreferences(context: Context, name: String, secretKey: String, encrypted: Boolean) :
    SharedPreferences by context.getSharedPreferences(name, Context.MODE_PRIVATE)
