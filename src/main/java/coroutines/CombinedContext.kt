/*
 * Stores a coroutine context as a left-leaning chain in which each node keeps its newest element
 * and a left context holding the older ones. Lookups walk from the newest element inward, and fold
 * visits elements oldest first. plus rebuilds the chain so that a repeated key replaces its old
 * element and a ContinuationInterceptor stays outermost. Equality and hashing ignore element
 * order.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val left: CoroutineContext,
    val element: Element
) : CoroutineContext, Serializable {

    /**
     * Two chains are equal when they have the same size and every element of this one is found by
     * key in the other, in any order.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    // contains() is a lookup through get()
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // The newest element is checked first; once left is no longer a CombinedContext, the
            // lookup is handed to it.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If element matches the key then this[key] element cannot be in the context
        if (element[key] != null) return left
        // If left is already minusKey'd and does not have the element we can short-circuit to this
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else
            context.fold<CoroutineContext>(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) element else {
                    // make sure interceptor is always last in the context (and thus is fast to get when present)
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) CombinedContext(removed, element) else {
                        // Example: adding Name to [Job, Dispatcher] strips Dispatcher to leave
                        // Job, then builds [[Job, Name], Dispatcher].
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                            CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }

    /**
     * Summing does not depend on order, so contexts that are equal with their elements in
     * different orders share a hash code.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    // number of elements in the chain
    private fun size(): Int {
        var cur = this
        // The count starts at 2: one for this node's element and one for the innermost left, which
        // is a single element.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The innermost left is cast to Element, so a chain must end in a plain element.
                return contains(next as Element)
            }
        }
    }

  override  fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
