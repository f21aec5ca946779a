/*
 * Adapts an activity result into a GarlerexResponse by casting it to a set of strings and passing
 * it to the supplied callback.
 */
package app.garlerex.callback

import androidx.activity.result.ActivityResultCallback
import com.garlerex.connector.sdk.model.GarlerexResponse

class HealthConnectResultCallback(private val callback: (GarlerexResponse<Set<String>>) -> Unit) :
    ActivityResultCallback<Any>  {


  override fun onActivityResult(result: Any) {
    val granted = result as Set<String>
    callback(GarlerexResponse(granted))
  }



}
