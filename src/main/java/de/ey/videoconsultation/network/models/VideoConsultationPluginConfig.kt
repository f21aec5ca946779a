/*
 * Describes a JSON configuration that Gson maps onto nested immutable data classes. The root holds
 * one iosConfiguration, which groups the text for the home screen, the detail screen, the
 * registration request and the AlmedaWebView. Each property reads the JSON key given in its
 * @SerializedName, so a Kotlin property can be renamed freely, but editing an annotation string
 * changes which key is read. Every constructor parameter has a default, so Kotlin emits a
 * no-argument constructor that Gson can use, and keys missing from the JSON keep their defaults; a
 * key sent as explicit null is still stored as null, even in non-null types.
 */
package de.ey.videoconsultation.network.models

import com.google.gson.annotations.SerializedName

/**
 * Represents configuration of the video consultation plugin
 */
data class VideoConsultationPluginConfig(
    @SerializedName(
        "iosConfiguration"
    )
    val iosConfiguration: IosConfiguration = IosConfiguration(),
) {
    /**
     * All four sections default to fresh empty instances, so a config built with no arguments is a
     * complete tree of empty texts rather than nulls. The property detailsScreen is read from the
     * key "detailScreen", so the Kotlin name and the JSON key differ and must not be aligned by
     * renaming the annotation.
     */
    data class IosConfiguration(
        @SerializedName(
            "homeScreen"
        )
        val homeScreen: HomeScreen = HomeScreen(),
        @SerializedName(
            "detailScreen"
        )
        val detailsScreen: DetailScreen = DetailScreen(),
        @SerializedName(
            "registrationRequest"
        )
        val registrationRequest: RegistrationRequestResponse = RegistrationRequestResponse(),
        @SerializedName(
            "almedaWebView"
        )
        val almedaWebView: AlmedaWebView = AlmedaWebView()
    )

    /**
     * Every text defaults to an empty string and both lists default to empty, so a missing key
     * renders blank rather than failing. pushNotificationConsentDialog is the one member here that
     * is nullable and defaults to null, and it is read from
     * "pushNotificationConsentConfiguration". When that key is absent there is no dialog at all,
     * and callers must null-check. detailedAppointmentDate also exists in DetailScreen; the two
     * are filled independently from their own JSON objects.
     */
    data class HomeScreen(
        @SerializedName(
            "onBoardingBottomTexts"
        )
        val onBoardingBottomTexts: List<String> = listOf(),
        @SerializedName(
            "onBoardingBottomTitle"
        )
        val onBoardingBottomTitle: String = "",
        @SerializedName(
            "onBoardingBtnBookAppointment"
        )
        val onBoardingBtnBookAppointment: String = "",
        @SerializedName(
            "onBoardingInfoText"
        )
        val onBoardingInfoText: String = "",
        @SerializedName(
            "onBoardingIntroductionText"
        )
        val onBoardingIntroductionText: String = "",
        @SerializedName(
            "onBoardingTitle"
        )
        val onBoardingTitle: String = "",
        @SerializedName(
            "onboardingCards"
        )
        val onboardingCards: List<OnboardingCard> = emptyList(),
        @SerializedName(
            "onBoardingAppointmentTitle"
        )
        val onBoardingAppointmentTitle: String = "",
        @SerializedName("onBoardingBookingSuccessToastTitle")
        val onBoardingBookingSuccessToastTitle: String = "",
        @SerializedName(
            "onBoardingToastShowAppointmentButtonTitle"
        )
        val onBoardingToastShowAppointmentButtonTitle: String = "",
        @SerializedName("onBoardingToastCloseButtonTitle")
        val onBoardingToastCloseButtonTitle: String = "",

        @SerializedName(
            "detailedAppointmentDate"
        )
        val detailedAppointmentDate: String = "",

        @SerializedName(
            "pushNotificationConsentConfiguration"
        )
        val pushNotificationConsentDialog: PushNotificationConsentDialog? = null
    )

    /**
     * Both members are nullable yet default to new instances. A missing "dialog" or "toast" key
     * yields an object with empty texts, while an explicit JSON null yields null. Readers
     * therefore have to handle both outcomes.
     */
    data class PushNotificationConsentDialog(
        @SerializedName("dialog")
        val dialog: Dialog? = Dialog(),
        @SerializedName("toast")
        val toast: Toast? = Toast()
    )

    /**
     * dialogTitle and dialogDescription are read from the plain keys "title" and "description",
     * not from keys matching their names. All six texts are String? with an empty default, so an
     * absent key gives "" and a JSON null gives null.
     */
    data class Dialog(
        @SerializedName("title")
        val dialogTitle: String? = "",
        @SerializedName("description")
        val dialogDescription: String? = "",
        @SerializedName("skipButtonTitle")
        val skipButtonTitle: String? = "",
        @SerializedName("activateButtonTitle")
        val activateButtonTitle: String? = "",
        @SerializedName("dontAskAgainButtonTitle")
        val dontAskAgainButtonTitle: String? = "",
        @SerializedName("openSettingsButtonTitle")
        val openSettingsButtonTitle: String? = ""
    )

    /**
     * Follows the same nullable-with-empty-default pattern as Dialog. For example,
     * {"successMessage": null} leaves successMessage null, while omitting the key leaves it "".
     */
    data class Toast(
        @SerializedName("successMessage")
        val successMessage: String? = "",
        @SerializedName("failureMessage")
        val failureMessage: String? = "",
        @SerializedName("okButtonTitle")
        val okButtonTitle: String? = ""
    )

    /**
     * Every member is non-null by default, and each property name equals its JSON key. A missing
     * detailedAppointmentAccordionList becomes an empty list, so iterating over it needs no null
     * check unless the JSON sends an explicit null. The ...Done variants are separate keys with
     * their own defaults; none falls back to its counterpart.
     */
    data class DetailScreen(
        @SerializedName(
            "detailedAppointmentAccordionList"
        )
        val detailedAppointmentAccordionList: List<DetailedAppointmentAccordion> = listOf(),
        @SerializedName(
            "detailedAppointmentAppointmentCancel"
        )
        val detailedAppointmentAppointmentCancel: String = "",
        @SerializedName(
            "detailedAppointmentAppointmentDBText"
        )
        val detailedAppointmentAppointmentDBText: String = "",
        @SerializedName(
            "detailedAppointmentAppointmentNext"
        )
        val detailedAppointmentAppointmentNext: String = "",
        @SerializedName(
            "detailedAppointmentBtnStartAppointment"
        )
        val detailedAppointmentBtnStartAppointment: String = "",
        @SerializedName(
            "detailedAppointmentBtnStartDBTitle"
        )
        val detailedAppointmentBtnStartDBTitle: String = "",
        @SerializedName(
            "detailedAppointmentDialogText"
        )
        val detailedAppointmentDialogText: String = "",
        @SerializedName(
            "detailedAppointmentDialogTitle"
        )
        val detailedAppointmentDialogTitle: String = "",
        @SerializedName(
            "detailedAppointmentInfoCardButton"
        )
        val detailedAppointmentInfoCardButton: String = "",
        @SerializedName(
            "detailedAppointmentInfoCardButtonDone"
        )
        val detailedAppointmentInfoCardButtonDone: String = "",
        @SerializedName(
            "detailedAppointmentInfoCardText"
        )
        val detailedAppointmentInfoCardText: String = "",
        @SerializedName(
            "detailedAppointmentInfoCardTextDone"
        )
        val detailedAppointmentInfoCardTextDone: String = "",
        @SerializedName(
            "detailedAppointmentInfoCardTitle"
        )
        val detailedAppointmentInfoCardTitle: String = "",
        @SerializedName(
            "detailedAppointmentInfoCardTitleDone"
        )
        val detailedAppointmentInfoCardTitleDone: String = "",
        @SerializedName(
            "detailedAppointmentInfoText"
        )
        val detailedAppointmentInfoText: String = "",
        @SerializedName(
            "detailedAppointmentStartAppointmentOk"
        )
        val detailedAppointmentStartAppointmentOk: String = "",
        @SerializedName(
            "detailedAppointmentTitle"
        )
        val detailedAppointmentTitle: String = "",
        @SerializedName(
            "detailedAppointmentUp"
        )
        val detailedAppointmentUp: String = "",
        @SerializedName(
            "detailedAppointmentUpDone"
        )
        val detailedAppointmentUpDone: String = "",
        @SerializedName(
            "detailedAppointmentFAQTitle"
        )
        val detailedAppointmentFAQTitle: String = "",
        @SerializedName(
            "detailedAppointmentDate"
        )
        val detailedAppointmentDate: String = "",
        @SerializedName(
            "cancelAppointmentDialogBoxTitle"
        )
        val cancelAppointmentDialogBoxTitle: String = "",
        @SerializedName(
            "cancelAppointmentDialogBoxText"
        )
        val cancelAppointmentDialogBoxText: String = "",
        @SerializedName(
            "detailedAppointmentStartAppointmentCancel"
        )
        val detailedAppointmentStartAppointmentCancel: String = "",
        @SerializedName(
            "detailedAppointmentBtnCancelAppointment"
        )
        val detailedAppointmentBtnCancelAppointment: String = "",
        @SerializedName(
            "cancelAppointmentSuccessMessage"
        )
        val cancelAppointmentSuccessMessage: String = "",
        @SerializedName(
            "cancelAppointmentErrorMessage"
        )
        val cancelAppointmentErrorMessage: String = ""
    )

    /**
     * Holds only twaUrl, which defaults to an empty string. A consumer therefore sees "" rather
     * than null when the key is missing, and should check for emptiness before relying on the
     * value.
     */
    data class RegistrationRequestResponse(
        @SerializedName(
            "twaUrl"
        )
        val twaUrl: String = "",
    )

    /**
     * Holds four non-null texts whose property names match their keys exactly, each defaulting to
     * an empty string when absent.
     */
    data class AlmedaWebView(
        @SerializedName("closeWebViewWarningDialogText")
        val closeWebViewWarningDialogText: String = "",
        @SerializedName("closeWebViewWarningDialogTitle")
        val closeWebViewWarningDialogTitle: String = "",
        @SerializedName("closeWebViewWarningDialogDoNotFinishButton")
        val closeWebViewWarningDialogDoNotFinishButton: String = "",
        @SerializedName("closeWebViewWarningDialogFinishButton")
        val closeWebViewWarningDialogFinishButton:  String = "")
}
