// Replacement for MVPArms' BaseModel (com.jess.arms): a model holds the repository manager for its Retrofit services.
package com.jess.arms.mvp

import com.jess.arms.integration.IRepositoryManager

open class BaseModel(protected val mRepositoryManager: IRepositoryManager) : IModel {
    override fun onDestroy() {}
}
