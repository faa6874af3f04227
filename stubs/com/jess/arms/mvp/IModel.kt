// Replacement for MVPArms' IModel (com.jess.arms).
package com.jess.arms.mvp

interface IModel {
    fun onDestroy()
}
