package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.user.UserInformation

fun GarlerexResponse<List<UserInformation>>.toOCGarlerexResponse(): OCGarlerexResponse {
    // a() picks the branch: true fills only userList, false fills only error.
    return if (a()) {
        OCGarlerexResponse(
            userList = a?.map {
                OCGarlerexUserResponse(
                    authenticationToken = it.a,
                    birthDate = it.e,
                    connectedSources = it.c().map { it.a },
                    gender = it.f?.let { GenderResponse.valueOf(it.name) },
                    height = it.c,
                    partnerUserID = it.b,
                    postalCode = it.g,
                    weight = it.d,
                )
            },
        )
    } else {
        OCGarlerexResponse(
            error = b?.let {
                OCGarlerexError(
                    code = it.a,
                    httpCode = it.c() ?: -1,
                    message = it.d().orEmpty(),
                    throwable = it.d,
                )
            },
        )
    }
}
