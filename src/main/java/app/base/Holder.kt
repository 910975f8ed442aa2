/*
 * Declares an empty generic interface with type parameter T and no members.
 */
package app.base

interface Holder<T> {

}
