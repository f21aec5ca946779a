// Stand-in for the Adobe Experience Platform mobile SDK (com.adobe.marketing.mobile), which no
// registry here serves: the base type of the extensions passed to MobileCore.registerExtensions.
package com.adobe.marketing.mobile

abstract class Extension
