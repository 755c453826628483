/*
 * Builds an AlarmHelper that Koin exposes as an EventLogger, using a context and an alarm manager
 * from the scope.
 */
package app.di

import app.reader.api.EventLogger
import app.platform.alarm.AlarmHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AlarmHelperFactory : Function2<Scope, DefinitionParameters, EventLogger> {
    override fun invoke(factory: Scope, it: DefinitionParameters): EventLogger {
        // Both arguments are resolved by type, and Koin's get() throws if either type has no
        // registered definition.
        return AlarmHelper(
            context = factory.get(),
            alarmManager = factory.get()
        )
    }
}
