package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the "Error Banner With Icon And Action" preview.
val errorBannerWithIconAndActionComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.banner_null_Banner_ErrorBannerWithIconAndAction_0_null", "Banner", "Error Banner With Icon And Action", "", { PreviewDefaultErrorWithIconAndAction() })
