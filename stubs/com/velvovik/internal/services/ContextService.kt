// Stand-in for the host mediation SDK (com.velvovik): the app's context.
package com.velvovik.internal.services

import android.content.Context

class ContextService(val context: Context)
