// Stand-in for the host mediation SDK's banner size (ads.AdSize), in dp.
package ads

data class AdSize(val width: Int, val height: Int)
