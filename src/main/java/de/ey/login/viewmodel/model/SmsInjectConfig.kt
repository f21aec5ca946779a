package de.ey.login.viewmodel.model

/**
 * The "smsInjectConfig" block of the login plugin config. Gson fills it from the JSON; nothing
 * reads its fields yet.
 */
class SmsInjectConfig
