/*
 * Gives access to the Java Class object behind a reference.
 */
package reflect.support

interface ClassReference {
    val jClass: Class<*>
}
