/*
 * Declares Listener as a member-less subtype, so every implementer is also a Callback<V>.
 */
package app.base

interface Listener<V> : Callback<V> {

}
