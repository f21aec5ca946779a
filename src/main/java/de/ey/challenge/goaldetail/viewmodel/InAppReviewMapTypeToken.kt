/*
 * Keeps the generic type MutableMap<String, Boolean> so Gson can deserialize the stored map.
 */
package de.ey.challenge.goaldetail.viewmodel

import com.google.gson.reflect.TypeToken

class InAppReviewMapTypeToken : TypeToken<MutableMap<String, Boolean>>()
