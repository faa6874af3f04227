/*
 * MVP pair for login and registration. The model wraps lists of LoginBean or RegisterBean in
 * ApiResponse Observables. The view reports login success and its host activity.
 */
package com.velvovan.compass.mvp.contract

import androidx.fragment.app.FragmentActivity

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.velvovan.compass.mvp.model.entity.ApiResponse
import com.velvovan.compass.mvp.model.entity.LoginBean
import com.velvovan.compass.mvp.model.entity.RegisterBean

import io.reactivex.Observable

interface LoginContract {

    interface View: IView{
        fun loginSucess()

        /**
         * Receives only an Int code, so any message text must be worked out by the view.
         */
        fun registerOnError(errorCode: Int)

        fun getActivity(): FragmentActivity
    }

    interface Model: IModel{
        fun login(userAccount: String, pwd: String): Observable<ApiResponse<List<LoginBean>>>
        fun register(password: String, userName: String, phone: String, headImg: String, state: String)
                : Observable<ApiResponse<List<RegisterBean>>>
    }
}
