/*
 * Supplies the function list for its containing class from i(): each call creates one new
 * descriptor named clone, marked DECLARATION and passed the OPEN constant, and returns it in a
 * one-element list.
 */
package app.builtins

import de.a1_2
import de.e0_2
import de.y_2
import ge.g0_2
import tf.n_2

class CloneFunctionDescriptor(
    storageManager: n_2,
    containingClass: de.e_2
) : nf.e_2(storageManager, containingClass) {

    protected override fun i(): List<y_2> {
        val createdFunctionDescriptor = g0_2.h1(
            l(),
            ee.g_2.j0.b(),
            CLONE_NAME,
            de.b_2.a_2.DECLARATION,
            a1_2.a
        )
        createdFunctionDescriptor.N0(
            null, l().F0(),
            emptyList(),
            emptyList(),
            emptyList(),
            kf.a_2.f(l()).i(),
            e0_2.OPEN,
            de.t_2.c_3
        )
        return listOf<y_2>(createdFunctionDescriptor)
    }

    companion object {
        /**
         * Created once with the companion and also returned by getCloneName, so i() and outside
         * callers share the same name object.
         */
        private val CLONE_NAME: cf.f_2 = cf.f_2.g("clone")

        fun getCloneName(): cf.f_2 {
            return CLONE_NAME
        }
    }
}
