/*
 * Gathers one bonus points screen's JSON content and nests the button, information box and portal
 * objects, so Gson can build the whole tree from one document.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

/**
 * Property names match their JSON keys except aboutBonusAppButton, which reads the key
 * aboutBonuAppButton exactly as spelled. Gson still fills the private properties, and they take
 * part in equals, hashCode, toString and copy, but only the public ones can be read outside this
 * class.
 */
data class BonusPoint(
    @SerializedName("bonusAppNavigationButton")
    private val bonusAppNavigationButton: BonusAppNavigationButton,
    @SerializedName("description")
    private val description: String,
    @SerializedName("enrollInformationBox")
    private val enrollInformationBox: EnrollInformationBox,
    @SerializedName("importantInformationBox")
    private val importantInformationBox: ImportantInformationBox,
    @SerializedName("menuButtonTitle")
    private val menuButtonTitle: String,
    @SerializedName("onlineMeineAokPortal")
    private val onlineMeineAokPortal: OnlineMeineAokPortal,
    @SerializedName("segmentTitle")
    private val segmentTitle: String,
    @SerializedName("successDescription")
    val successDescription: String,
    @SerializedName("successTitle")
    val successTitle: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("aboutBonuAppButton")
    val aboutBonusAppButton: AboutBonusAppButton,
    @SerializedName("goalTransferSuccess")
    val goalTransferSuccess: String,
    @SerializedName("goalTransferInProgress")
    val goalTransferInProgress: String,
    @SerializedName("bonusInterfaceUnavailableMessage")
    private val bonusInterfaceUnavailableMessage: String,
    @SerializedName("bonusPointsInformationBox")
    private val bonusPointsInformationBox: BonusPointsInformationBox,
    @SerializedName("maximumBonusPoints")
    private val maximumBonusPoints: Int
)
