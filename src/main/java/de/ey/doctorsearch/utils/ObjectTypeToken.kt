/*
 * Subclasses Gson's TypeToken with Any, so Gson reads that type argument from this superclass.
 */
package de.ey.doctorsearch.utils

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
