package app.garlerex.callback

import androidx.activity.result.ActivityResultCallback
import com.garlerex.connector.module_hconnect.l4
import com.garlerex.connector.sdk.model.GarlerexResponse

class HealthConnectResultCallback(private val callback: l4) :
    ActivityResultCallback<Any>  {


  override fun onActivityResult(result: Any) {
    // Result must be a Set, else ClassCastException; element types are not checked.
    val granted = result as Set<String>
    callback(GarlerexResponse(granted))
  }



}
