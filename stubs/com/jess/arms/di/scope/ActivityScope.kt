// Replacement for MVPArms' ActivityScope (com.jess.arms): the Dagger scope of an activity's component.
package com.jess.arms.di.scope

import javax.inject.Scope

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
