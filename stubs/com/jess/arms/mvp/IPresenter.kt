// Replacement for MVPArms' IPresenter (com.jess.arms).
package com.jess.arms.mvp

interface IPresenter {
    fun onDestroy()
}
