/*
 * Default is a stateless singleton subtype of OCBannerType, with one shared instance.
 */
package de.ey.opencontract.uicomponents.banner

public object Default : OCBannerType()
