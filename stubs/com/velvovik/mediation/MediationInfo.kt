// Stand-in for the host mediation SDK (com.velvovik): what the host tells an adapter of a network.
package com.velvovik.mediation

interface MediationInfo
