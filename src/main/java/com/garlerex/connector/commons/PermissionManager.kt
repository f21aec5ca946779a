/*
 * Checks and requests Android runtime permissions for an activity, using request code 100 for
 * every request it makes.
 */
package com.garlerex.connector.commons

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

@Keep
object PermissionManager {

    private const val PERMISSION_REQUEST_CODE = 100

    fun check(activity: AppCompatActivity, permissions: Array<String>): Boolean {
        permissions.forEach { permission ->
            val result =
                ContextCompat.checkSelfPermission(activity.applicationContext, permission)

            // A negative result means denied, so the first denied permission returns false; an
            // empty array returns true.
            if (result < 0) {
                return false
            }
        }

        return true
    }

    fun request(activity: AppCompatActivity, permissions: Array<String>) {
        // The first permission that needs no rationale triggers one request for the whole array;
        // if all of them need a rationale, nothing is requested.
        permissions.forEach { permission ->
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    permission
                )
            )  {
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE)
                return
            }
        }
    }

}
