/*
 * Fills link templates by swapping marker tokens for a voucher code or activity filters, plus a
 * source tag taken from the selected master-data identifier. Both builders read that identifier on
 * every call. They return null instead of a partial link when any input is null or blank.
 */
package de.ey.challenge.util

import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import java.util.Locale

/**
 * Builds Komoot links from URL templates.
 */
object KomootLinkBuilder {

    /**
     * The method for building the voucher link
     */
    fun buildVoucherLink(voucherCode: String?, template: String?): String? {
        // Lowercased with Locale.ROOT so the tag does not depend on the device language.
        val utmSource = OCMasterDataManagerImpl.instance.getSelectedAokIdentifier().lowercase(Locale.ROOT)

        return if (voucherCode.isNullOrBlank() || utmSource.isBlank() || template.isNullOrBlank()) null else {
            // Each replace swaps every occurrence of its marker, and markers absent from the
            // template are left alone.
            template.replace("##VOUCHER_CODE##", voucherCode).replace("##UTM_SOURCE##", utmSource)
        }
    }

    /**
     * The method for building the activity link
     */
    fun buildActivityLink(
        sport: String?,
        minLength: Int?,
        maxLength: Int?,
        maxDistance: Int?,
        template: String?
    ): String? {
        val utmSource = OCMasterDataManagerImpl.instance.getSelectedAokIdentifier().lowercase(Locale.ROOT)

        return if (utmSource.isBlank() || sport.isNullOrBlank() || minLength == null || maxLength == null || maxDistance == null || template.isNullOrBlank()) null else {
            // The sport is lowercased and the numbers become plain decimal text, so a minLength of
            // 5 is inserted as "5".
            template.replace("##SPORT##", sport.lowercase(Locale.ROOT)).replace("##MIN_LENGTH##", minLength.toString())
                .replace("##MAX_LENGTH##", maxLength.toString()).replace("##MAX_DISTANCE##", maxDistance.toString())
                .replace("##UTM_SOURCE##", utmSource)
        }
    }

    object KomootUrlPlaceHolder
}
