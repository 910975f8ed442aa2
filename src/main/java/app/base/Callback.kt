/*
 * Declares an empty generic interface with type parameter R and no members.
 */
package app.base

interface Callback<R> {

}
