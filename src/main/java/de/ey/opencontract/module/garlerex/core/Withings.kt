/*
 * Stateless singleton subclass of OCDataSourceItem; one shared instance, no fields.
 */
package de.ey.opencontract.module.garlerex.core

object Withings : OCDataSourceItem()
