/*
 * Lists OCErrorViewPreviewFullPageIconWithoutButton in the "Error View" group; the key repeats the
 * display name in lower case with spaces removed.
 */
package de.ey.opencontract.uicomponents.errorstate

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val errorViewErrorviewFullPageIconWithoutButton: ShowkaseBrowserComponent =
	ShowkaseBrowserComponent(
		"de.ey.opencontract.uicomponents.errorstate_null_ErrorView_Errorviewfullpageiconwithoutbutton_0_null",
		"Error View",
		"Error view full page icon without button",
		"",
		{ OCErrorViewPreviewFullPageIconWithoutButton() }
	)
