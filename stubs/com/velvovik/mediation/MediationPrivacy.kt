// Stand-in for the host mediation SDK (com.velvovik): the user's privacy choices.
package com.velvovik.mediation

interface MediationPrivacy
