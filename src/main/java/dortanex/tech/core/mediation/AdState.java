/*
 * Stages of a mediated ad, from not loaded through loading and loaded to showing.
 */
package dortanex.tech.core.mediation;

public enum AdState {

	NOT_LOADED,

	LOADING,

	LOADED,

	SHOWING

}
