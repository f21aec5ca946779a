// Stand-in for the Adobe Experience Platform mobile SDK (com.adobe.marketing.mobile), which no
// registry here serves: the callback type of its asynchronous calls.
package com.adobe.marketing.mobile

fun interface AdobeCallback<T> {
    fun call(value: T)
}
