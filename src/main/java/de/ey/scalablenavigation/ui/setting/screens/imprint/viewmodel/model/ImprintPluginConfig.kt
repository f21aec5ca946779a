/*
 * Holds the texts of an imprint screen as one immutable value that Gson fills from JSON, with one
 * string for each section title, name or body. Each property is bound to a JSON key of the same
 * spelling, and every property defaults to an empty string.
 */
package de.ey.scalablenavigation.ui.setting.screens.imprint.viewmodel.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor. Gson can
 * build the object through it, and any key absent from the JSON keeps its empty string. The
 * SerializedName annotations fix the JSON keys, so renaming a Kotlin property does not change
 * which key it reads. As a data class, two configs holding the same texts compare equal.
 */
data class ImprintPluginConfig (

    @SerializedName("imprintTitle")
    val imprintTitle: String = "",

    @SerializedName("imprintSubTitle")
    val imprintSubTitle: String = "",

    @SerializedName("imprintContactText")
    val imprintContactText: String = "",

    @SerializedName("imprintDisclamerText")
    val imprintDisclamerText: String = "",

    @SerializedName("imprintAuthorizedTitle")
    val imprintAuthorizedTitle: String = "",

    @SerializedName("imprintAuthorizedPerson1")
    val imprintAuthorizedPerson1: String = "",

    @SerializedName("imprintAuthorizedPerson2")
    val imprintAuthorizedPerson2: String = "",

    @SerializedName("imprintAuthorizedDetails1")
    val imprintAuthorizedDetails1: String = "",

    @SerializedName("imprintAuthorizedDetails2")
    val imprintAuthorizedDetails2: String = "",

    @SerializedName("imprintSupervisoryTitle")
    val imprintSupervisoryTitle: String = "",

    @SerializedName("imprintSupervisoryDetails")
    val imprintSupervisoryDetails: String = "",

    @SerializedName("imprintVATNumberTitle")
    val imprintVATNumberTitle: String = "",

    @SerializedName("imprintVATNumberText")
    val imprintVATNumberText: String = "",

    @SerializedName("imprintDataProtectionTitle")
    val imprintDataProtectionTitle: String = "",

    @SerializedName("imprintDataProtectionPerson")
    val imprintDataProtectionPerson: String = "",

    @SerializedName("imprintDataProtectionDetails")
    val imprintDataProtectionDetails: String = "",

    @SerializedName("imprintComplianceOfficerTitle")
    val imprintComplianceOfficerTitle: String = "",

    @SerializedName("imprintComplianceOfficer")
    val imprintComplianceOfficer: String = "",

    @SerializedName("imprintComplianceOfficerDetails")
    val imprintComplianceOfficerDetails: String = "",

    @SerializedName("imprintDisputeSolutionTitle")
    val imprintDisputeSolutionTitle: String = "",

    @SerializedName("imprintDisputeSolutionText")
    val imprintDisputeSolutionText: String = "",

    @SerializedName("imprintVSBGInformationTitle")
    val imprintVSBGInformationTitle: String = "",

    @SerializedName("imprintVSBGInformationText")
    val imprintVSBGInformationText: String = "",

    @SerializedName("imprintIKTitle")
    val imprintIKTitle: String = "",

    @SerializedName("imprintIKText")
    val imprintIKText: String = ""
)
