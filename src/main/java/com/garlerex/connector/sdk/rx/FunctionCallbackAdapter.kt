package com.garlerex.connector.sdk.rx

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer

/**
 * Bridges RxJava consumers and Play Services task listeners to one Kotlin lambda. Values from
 * accept and onSuccess reach the callback unchanged whatever kind holds, while onFailure passes a
 * text message built from the exception's message, so the callback receives both results and error
 * strings as Any?.
 */
class FunctionCallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val callback: (Any?) -> Unit,
) : Consumer<Any?>,
    OnSuccessListener<Any?>,
    OnFailureListener {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            else -> callback(value)
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> callback(result)
            1 -> callback(result)
            else -> callback(result)
        }
    }

    override fun onFailure(exception: Exception) {
        when (kind) {
            0 -> callback("Error fetching location: ${exception.message}")
            else -> callback("Error fetching location: ${exception.message}")
        }
    }
}
