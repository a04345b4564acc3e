// Stand-in for the Start.io SDK (com.startapp.sdk): the ad preferences given to init.
package com.startapp.sdk.adsbase

class SDKAdPreferences
