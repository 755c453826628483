@file:OptIn(KoinApiExtension::class)
@file:Suppress("UNCHECKED_CAST")

package app.di

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinApiExtension
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    // App.onCreate has started Koin with its six modules: every definition resolves in its own scope.
    @Test
    fun everyDefinitionResolvesInItsScope() {
        val koin = GlobalContext.get()
        val failures = mutableListOf<String>()
        koin.scopeRegistry.scopeDefinitions.values.forEach { definition ->
            val scope = if (definition.isRoot) koin.scopeRegistry.rootScope else koin.createScope("test-" + definition.qualifier.value, definition.qualifier)
            definition.definitions.forEach { bean ->
                try {
                    assertNotNull(scope.get(bean.primaryType as KClass<Any>, bean.qualifier, null))
                } catch (e: Throwable) {
                    failures += "${definition.qualifier.value}: ${bean.primaryType.simpleName}: $e"
                }
            }
        }
        assert(failures.isEmpty()) { failures.joinToString("\n") }
    }
}
