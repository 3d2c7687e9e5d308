package ui.util

import a2.g_2
import com.facebook.shimmer.a_2
import com.facebook.shimmer.b_2
import k1.j_2

object GlideOptions {
    /**
     * Built once on first access, so every load shares the same shimmer placeholder instance.
     */
    val options: g_2 = run {
        val shimmerDrawable = b_2()
        shimmerDrawable.d(
            (a_2.a_3()).j(1800).f(0.7f).n(0.6f).h(0).e(true).a()
        )

        return@run (g_2().h(j_2.e).j0(com.bumptech.glide.g_2.HIGH))
            .i0(shimmerDrawable)
    }
}
