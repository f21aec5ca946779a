/*
 * Holds the Gson-mapped title, description, jsonName and intro-screen button text for the
 * onboarding cards.
 */
package de.ey.onboarding

import com.google.gson.annotations.SerializedName

data class OnboardingCards(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("jsonName")
    val jsonName: String,
    @SerializedName("introScreenButton")
    val introScreenButton: String
)
