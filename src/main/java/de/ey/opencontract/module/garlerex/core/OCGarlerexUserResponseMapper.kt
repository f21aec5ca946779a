/*
 * Converts a connector response into OCGarlerexResponse, branching on isSuccess to map either the
 * user list or the error, so only one of the two fields is ever populated.
 */
package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.user.UserInformation

fun GarlerexResponse<List<UserInformation>>.toOCGarlerexResponse(): OCGarlerexResponse {
    return if (isSuccess) {
        OCGarlerexResponse(
            userList = value?.map {
                OCGarlerexUserResponse(
                    authenticationToken = it.userKey,
                    birthDate = it.email,
                    connectedSources = it.connectedSources.map { it.sourceId },
                    gender = it.gender?.let { GenderResponse.valueOf(it.name) },
                    height = it.age,
                    partnerUserID = it.nickname,
                    postalCode = it.country,
                    weight = it.weight,
                )
            },
        )
    } else {
        OCGarlerexResponse(
            error = error?.let {
                OCGarlerexError(
                    code = it.code,
                    httpCode = it.statusCode ?: -1,
                    message = it.message.orEmpty(),
                    throwable = it.cause,
                )
            },
        )
    }
}
