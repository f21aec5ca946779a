package de.ey.opencontract.module.network.model

/**
 * Status of a finished request. HTTP statuses carry their HTTP code; [Network] carries 1, the code
 * the exception handler shows as a network error, and [Unknown] stands for every other outcome.
 */
enum class OCStatusCode(val code: Int) {
    OK(200),
    BadRequest(400),
    Unauthorized(401),
    Forbidden(403),
    NotFound(404),
    RequestTimeout(408),
    ServiceUnavailable(503),
    Network(1),
    Unknown(-1)
}
