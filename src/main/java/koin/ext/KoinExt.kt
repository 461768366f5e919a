package koin.ext

import android.content.ComponentCallbacks

import l7.a_2
import l7.c_2

import m7.d_2

/**
 * A c_2 receiver supplies its own instance; otherwise d_2.b is used.
 */
fun ComponentCallbacks.getKoin(): a_2 {
    return if (this is c_2) g()
    else d_2.b.a()
}
