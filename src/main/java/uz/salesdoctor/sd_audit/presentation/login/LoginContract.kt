/*
 * Defines the login screen contract: the view shows the form, progress, a LoginResponse on
 * success, error messages and auth failures; the presenter logs in, logs out and checks a server
 * URL.
 */
package uz.salesdoctor.sd_audit.presentation.login

import android.content.Context
import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.pojo.LoginResponse

interface LoginContract {

    interface View : BaseNetworkMVPView {

        fun showLoginView()
        fun success(loginResDto: LoginResponse)
        fun error(message: String?)
        fun authError(context: Context)
        fun showNetworkError(message: String)
        fun hideProgressDialog()
        fun showProgressDialog()
    }

    interface Presenter : IBaseNetworkPresenter {
        fun login(context: Context, login: String, password: String)
        fun logOut()
        fun checkServer(context: Context, url: String)
    }
}
