/*
 * Combines collections into insertion-ordered sets and strips null or empty scopes from scope
 * lists.
 */
package app.collections

import kotlin.reflect.jvm.internal.impl.utils.SmartList as ScopeSet
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as Scope

object CollectionUtils {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> mergeCollections(
        collection1: Collection<T>?, collection: Collection<T>,
    ): Collection<T>? {
        if (collection.isEmpty()) return collection1
        if (collection1 == null) return collection
        // A LinkedHashSet first argument is grown in place and returned; any other is copied, so
        // list [1,2] plus [2,3] gives a new set {1,2,3}.
        if (collection1 is LinkedHashSet<*>)
            (collection1 as LinkedHashSet<T>).addAll(collection)
        else
            return LinkedHashSet(collection1).apply { addAll(collection) }
        return collection1
    }

    @JvmStatic
    fun filterScopes(scopes: Iterable<Scope?>): ScopeSet<Scope?> {
        return ScopeSet<Scope?>().apply {
            for (scope in scopes)
                // Empty is matched by identity.
                if (scope != null && scope !== Scope.Empty.INSTANCE) this.add(scope)
        }
    }

}
