/*
 * Holds a named boolean flag as an immutable data class value.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
