// Stand-in for the host mediation SDK (com.velvovik): the host's debug mode.
package com.velvovik.internal.services

object DebugFlags {
    var debugMode = false
}
