/*
 * Declares a private Gson TypeToken that captures the type Any.
 */
package de.ey.doctorsearch

import com.google.gson.reflect.TypeToken

private class ConvertObjectToModelTypeToken : TypeToken<Any>()
