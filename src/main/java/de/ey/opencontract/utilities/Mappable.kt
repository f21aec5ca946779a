package de.ey.opencontract.utilities

/** Interface for marking a class as mappable. Can be used as a representation of an interface as type. */
interface Mappable<T : Any>
