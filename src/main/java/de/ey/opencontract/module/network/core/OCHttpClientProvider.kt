/*
 * Marker type with no members, implemented by DefaultOCHttpClientProvider.
 */
package de.ey.opencontract.module.network.core

interface OCHttpClientProvider
