/*
 * Data holder pairing two nullable parameter objects, Param_1 and Param_2.
 */
package de.ey.opencontract.module.authentication.utils

data class Parameters(val param1:Param_1?,val param2: Param_2?)
