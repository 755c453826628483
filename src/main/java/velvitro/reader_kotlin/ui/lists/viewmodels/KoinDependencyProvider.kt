/*
 * Packages a Koin component, an optional qualifier and parameters into a function that returns a
 * UserListsAdapter, resolving it from Koin on every invoke rather than at construction.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import userlists.adapter.UserListsAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

 class KoinDependencyProvider(
     private val koinComponent: KoinComponent,
     private val qualifier: Qualifier?,
     private val parameters: ParametersDefinition?
 ) : () -> UserListsAdapter {
     override operator fun invoke(): UserListsAdapter {
         // Resolver Koin desde aquí
         return koinComponent.getKoin().get(qualifier, parameters)
     }
 }
