package de.ey.login.viewmodel.model

import com.google.gson.annotations.SerializedName

/**
 * The "smsInjectConfig" block of the login plugin config. Gson fills it from the JSON: when it is
 * active, the SMS code is read on the confirm page from the message text ([length] characters
 * from [from]) and handed to the page's [eventHandler].
 */
class SmsInjectConfig(
  @SerializedName("isActive")
  val isActive: Boolean = false,
  @SerializedName("confirmPage")
  val confirmPage: String = "",
  @SerializedName("from")
  val from: Int = 0,
  @SerializedName("length")
  val length: Int = 0,
  @SerializedName("eventHandler")
  val eventHandler: String = "",
)
