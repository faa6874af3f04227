// Replacement for MVPArms' BasePresenter (com.jess.arms): a presenter holds its model and its view.
package com.jess.arms.mvp

open class BasePresenter<M : IModel, V : IView>(protected val mModel: M, protected val mRootView: V) : IPresenter {
    override fun onDestroy() {
        mModel.onDestroy()
    }
}
