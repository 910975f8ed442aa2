/*
 * Wraps a Java Class as a ClassReference whose equality and hash depend only on that class, so two
 * wrappers of the same class compare equal whatever moduleName they were given.
 */
package reflect.support

class ClassReferenceImpl(
    override val jClass: Class<*>,
    moduleName: String
) : ClassReference {

    override fun equals(other: Any?): Boolean {
        return other is ClassReferenceImpl && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return "$jClass (Kotlin reflection is not available)"
    }
}
