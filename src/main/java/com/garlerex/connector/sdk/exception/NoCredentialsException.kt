/*
 * An internal IOException subtype whose message is always empty.
 */
package com.garlerex.connector.sdk.exception

import java.io.IOException

internal class NoCredentialsException: IOException("")
