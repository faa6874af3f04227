// Replacement for MVPArms' FragmentScope (com.jess.arms): the Dagger scope of a fragment's component.
package com.jess.arms.di.scope

import javax.inject.Scope

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
