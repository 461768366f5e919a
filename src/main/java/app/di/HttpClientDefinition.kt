package app.di

import java.util.concurrent.TimeUnit

object HttpClientDefinition : (u7.a_2, r7.a_2) -> r6.v_2 {
    /**
     * All three limits are 60 seconds; each is set separately, so change each one.
     */
    override fun invoke(scope: u7.a_2, parameters: r7.a_2): r6.v_2 = r6.v_2.b_2()
        .b(60, TimeUnit.SECONDS)
        .d(60, TimeUnit.SECONDS)
        .c(60, TimeUnit.SECONDS)
        .a()
}
