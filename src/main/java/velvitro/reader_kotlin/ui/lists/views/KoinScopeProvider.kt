package velvitro.reader_kotlin.ui.lists.views

import l.c.b.a.a
import org.koin.androidx.scope.d_2

class KoinScopeProvider(private val fragment: d_2) : () -> a {

    override fun invoke(): a = a.a(fragment, fragment)
}
