package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the "Error Banner Without Icon And Action" preview.
val errorBannerWithoutIconAndActionComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.banner_null_Banner_ErrorBannerWithoutIconAndAction_0_null", "Banner", "Error Banner Without Icon And Action", "", { PreviewDefaultErrorWithoutIconAndAction() })
