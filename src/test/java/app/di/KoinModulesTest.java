/*
 * Walks every scope definition in the running Koin instance and resolves each bean definition in a
 * scope of that kind. Each resolved object must be an instance of the bean's primary type. Errors
 * are collected, not thrown, so one run reports every definition that fails to resolve.
 */
package app.di;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeDefinition;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// Koin as App.onCreate starts it: every definition of the six modules, view models included, resolves in its scope.
@RunWith(RobolectricTestRunner.class)
public class KoinModulesTest {
    @Test public void everyDefinitionResolvesInItsScope() {
        Koin koin = GlobalContext.INSTANCE.get();
        List<String> failures = new ArrayList<>();
        int resolved = 0;
        for (ScopeDefinition definition : koin.getScopeRegistry().getScopeDefinitions().values()) {
            Scope scope = definition.isRoot() ? koin.getScopeRegistry().getRootScope()
                    : koin.createScope("test:" + definition.getQualifier().getValue(), definition.getQualifier(), null);
            for (BeanDefinition<?> bean : definition.getDefinitions()) {
                try {
                    assertTrue(bean.getPrimaryType().isInstance(scope.get(bean.getPrimaryType(), bean.getQualifier(), null)));
                    resolved++;
                } catch (Throwable e) {
                    failures.add(definition.getQualifier().getValue() + " / " + bean.getPrimaryType() + ": " + e);
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Without this count, a registry holding no definitions would pass with zero failures.
        assertTrue(resolved > 100);
    }
}
