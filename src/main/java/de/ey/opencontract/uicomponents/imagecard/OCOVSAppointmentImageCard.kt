package de.ey.opencontract.uicomponents.imagecard

/**
 * specific version of image card specifically used for ovs appointments card.
 *
 */


object OCOVSAppointmentImageCard :
    OCImageCardType<OCOVSAppointmentModel>()
