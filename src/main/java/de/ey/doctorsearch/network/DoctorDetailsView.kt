/*
 * Holds the display texts for a doctor's detail page, the search result info line, bookmark
 * toasts, a log-in dialog and several button labels, as read from a JSON object by Gson. Each
 * property is a nullable string bound to one JSON key through its SerializedName annotation, and
 * every key equals its property name. The class does no work of its own: a parser fills it and
 * screens read its values.
 */
package de.ey.doctorsearch.network

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so Gson
 * can build the object with all properties null and then set only the keys present in the JSON. A
 * missing key and an explicit JSON null both leave the property null, and unknown keys are
 * ignored, so callers must supply their own fallback text for each value they read. The JSON key
 * comes from the annotation, not from the property name: renaming a property leaves parsing
 * unchanged, but editing an annotation string makes Gson read a different key.
 */
data class DoctorDetailsView(
	@SerializedName("doctorDetailTitle")
	val doctorDetailTitle: String? = null,
	
	@SerializedName("doctorDetailOpeningTimesTitle")
	val doctorDetailOpeningTimesTitle: String? = null,
	
	@SerializedName("doctorDetailOpeningTimesSubItem")
	val doctorDetailOpeningTimesSubItem: String? = null,
	
	@SerializedName("doctorDetailOpeningTimesDisclaimer")
	val doctorDetailOpeningTimesDisclaimer: String? = null,
	
	@SerializedName("doctorDetailQualificationTitle")
	val doctorDetailQualificationTitle: String? = null,
	
	@SerializedName("doctorDetailQualificationSubItem")
	val doctorDetailQualificationSubItem: String? = null,
	
	@SerializedName("doctorDetailAccessibilityTitle")
	val doctorDetailAccessibilityTitle: String? = null,
	
	@SerializedName("doctorDetailAccessibilitySubItem")
	val doctorDetailAccessibilitySubItem: String? = null,
	
	@SerializedName("doctorDetailLanguagesTitle")
	val doctorDetailLanguagesTitle: String? = null,
	
	@SerializedName("doctorDetailLanguagesSubItem")
	val doctorDetailLanguagesSubItem: String? = null,
	
	@SerializedName("doctorDetailAccordionEmptyState")
	val doctorDetailAccordionEmptyState: String? = null,
	
	@SerializedName("doctorDetailBottomBarTitle")
	val doctorDetailBottomBarTitle: String? = null,
	
	@SerializedName("doctorDetailBottomBarTextWithLink")
	val doctorDetailBottomBarTextWithLink: String? = null,
	
	@SerializedName("doctorDetailInfoPageTitle")
	val doctorDetailInfoPageTitle: String? = null,
	
	@SerializedName("doctorDetailInfoPageParagraph")
	val doctorDetailInfoPageParagraph: String? = null,
	
	@SerializedName("doctorDetailLastUpdate")
	val doctorDetailLastUpdate: String? = null,
	
	@SerializedName("doctorSearchResultInfoText")
	val doctorSearchResultInfoText: String? = null,
	
	@SerializedName("doctorDetailBookmarkToastTextAdded")
	val doctorDetailBookmarkToastTextAdded: String? = null,
	
	@SerializedName("doctorDetailBookmarkToastTextRemoved")
	val doctorDetailBookmarkToastTextRemoved: String? = null,
	
	@SerializedName("doctorDetailBookmarkToastButtonOkay")
	val doctorDetailBookmarkToastButtonOkay: String? = null,
	
	@SerializedName("doctorSearchBookmarkToastButtonViewList")
	val doctorSearchBookmarkToastButtonViewList: String? = null,
	
	@SerializedName("doctorSearchLogInDialogTitle")
	val doctorSearchLogInDialogTitle: String? = null,
	
	@SerializedName("doctorSearchLogInDialogDescription")
	val doctorSearchLogInDialogDescription: String? = null,
	
	@SerializedName("doctorSearchLogInDialogPrimaryButtonText")
	val doctorSearchLogInDialogPrimaryButtonText: String? = null,
	
	@SerializedName("doctorSearchLogInDialogSecondaryButtonText")
	val doctorSearchLogInDialogSecondaryButtonText: String? = null,
	
	@SerializedName("iconbuttonBookmarkSelectedButtonLabelA11y")
	val iconbuttonBookmarkSelectedButtonLabelA11y: String? = null,
	
	@SerializedName("iconbuttonBookmarkUnselectedButtonLabelA11y")
	val iconbuttonBookmarkUnselectedButtonLabelA11y: String? = null,
	
	@SerializedName("iconbuttonInfoLabelA11y")
	val iconbuttonInfoLabelA11y: String? = null,
	
	@SerializedName("docsearchdetailsButtonAddressA11y")
	val docsearchdetailsButtonAddressA11y: String? = null,
	
	@SerializedName("docsearchdetailsButtonPhonenumberA11y")
	val docsearchdetailsButtonPhonenumberA11y: String? = null,
	
	@SerializedName("docsearchdetailsButtonWebsiteA11y")
	val docsearchdetailsButtonWebsiteA11y: String? = null
)
