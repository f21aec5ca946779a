/*
 * OCBannerConfig is a memberless abstract base; OCBannerColors extends it to serve as a config.
 */
package de.ey.opencontract.uicomponents.banner

public abstract class OCBannerConfig
