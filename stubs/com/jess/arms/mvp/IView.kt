// Replacement for MVPArms' IView (com.jess.arms): what every view of the app offers its presenter.
package com.jess.arms.mvp

interface IView {
    fun showLoading() {}

    fun hideLoading() {}

    fun showMessage(message: String)
}
