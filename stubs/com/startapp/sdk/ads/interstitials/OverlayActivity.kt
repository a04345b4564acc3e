// Stand-in for the Start.io SDK's ad screen (com.startapp.sdk): the class the adapter names.
package com.startapp.sdk.ads.interstitials

import android.app.Activity

class OverlayActivity : Activity()
