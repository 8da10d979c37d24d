/*
 * Drives the login screen by checking a server address, signing the user in and saving the session
 * and its profiles in shared preferences. Each network call runs on the IO scheduler, delivers its
 * result on the main thread and is registered through manageDisposable, while the view is told to
 * show progress, results and errors. checkServer stores the server URL and name, and login and
 * profile later copy them into every saved profile, so checkServer is expected to succeed first.
 * login writes the user id and device token that profile reuses for its request, and logOut
 * removes whichever profile is marked current.
 */
package uz.salesdoctor.sd_audit.presentation.login

import android.content.Context
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import retrofit2.HttpException
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.pojo.LoginRequest
import uz.salesdoctor.sd_audit.pojo.Profile
import uz.salesdoctor.sd_audit.pojo.ProfileRequest
import uz.salesdoctor.sd_audit.utils.LogUtils

class LoginPresenter(override val view: LoginContract.View) :
    BaseNetworkPresenter(view),
    LoginContract.Presenter {
    /**
     * Shared store: checkServer writes baseUrl and baseUrlName, login writes userId, server and
     * deviceToken, and profile reads all of them back.
     */
    private val preferenceManager = PrefStorage.getPreferenceManager()
    /**
     * Compared against the httpStatus carried in a profile response body, so a 401 reported there
     * goes to authError instead of a generic error.
     */
    private val AUTH_ERROR_CODE = 401
    override fun checkServer(context: Context, baseUrl: String) {
        // The dialog is shown before subscribing, and each result and error branch below hides it.
        view.showProgressDialog()
        manageDisposable {
            LogUtils.requestLog(context, "checkServer", "add", Gson().toJson(baseUrl))
            ServiceGenerator.getFirstApiService().checkServer(baseUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ serverUrlInfo ->
                    if (serverUrlInfo != null) {
                        view.hideProgressDialog()
                        // The comparison is exact and case-sensitive. Any other status, including
                        // null, calls view.error(null) with no message and leaves the stored URL
                        // unchanged.
                        if ("success" == serverUrlInfo.status) {
                            LogUtils.responseLog(
                                context,
                                "checkServer",
                                200,
                                Gson().toJson(serverUrlInfo)
                            )
                            // A null url or name is stored as an empty string, so these preference
                            // fields never receive null from here.
                            preferenceManager.baseUrl = serverUrlInfo.url ?: ""
                            preferenceManager.baseUrlName = serverUrlInfo.name ?: ""
                            view.showLoginView()
                        } else view.error(null)
                    }
                }, { throwable ->
                    view.hideProgressDialog()
                    // Any error other than an IOException is shown with its own message.
                    if (throwable is IOException) {
                        // Retrofit reports connection-level failures as IOException, so they get
                        // the fixed connection message rather than the throwable's own text.
                        view.showNetworkError(context.getString(R.string.error_internet_connection))
                    } else {
                        view.error(throwable.getLocalizedMessage())
                    }
                })
        }
    }

    override fun login(context: Context, login: String, password: String) {
        view.showProgressDialog()
        manageDisposable {
            ServiceGenerator.getRetrofit()
                .login(LoginRequest(login, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.hideProgressDialog()
                    if (response != null) {
                        // status is a boolean flag. False means the server rejected the
                        // credentials and is shown as the login-or-password message, not as a
                        // network error.
                        if (response.status) {
                            LogUtils.responseLog(context, "login", 200, Gson().toJson(response))
                            preferenceManager.userId = response.result.id ?: ""
                            // server is copied from the baseUrl saved by checkServer. If
                            // checkServer never succeeded, this copies whatever baseUrl already
                            // holds.
                            preferenceManager.server = preferenceManager.baseUrl
                            preferenceManager.deviceToken = response.result.token ?: ""
                            // One Profile is saved per returned entry, and each is marked
                            // isCurrentProfile with the same user id, token and server. An empty
                            // list saves nothing, but view.success is still called.
                            for (profile in response.result.profiles) {
                                val profile_save: Profile = Profile()
                                profile_save.userId = preferenceManager.userId
                                profile_save.deviceToken = preferenceManager.deviceToken
                                profile_save.role = profile.role
                                profile_save.positionId = profile.position_id
                                profile_save.isCurrentProfile = true
                                profile_save.baseUrl = preferenceManager.baseUrl
                                profile_save.baseUrlName = preferenceManager.baseUrlName
                                profile_save.server = preferenceManager.server
                                profile_save.name = response.result.name
                                // The label comes from the account-level role, not from each
                                // profile's own role. Lowercasing with Locale.ROOT makes
                                // "Supervisor" and "SUPERVISOR" both map to R.string.supervisor on
                                // any device locale. A null or unrecognised role gives an empty
                                // string.
                                profile_save.roleName =
                                    when (response.result.role?.lowercase(Locale.ROOT)) {
                                        "supervisor" -> context.getString(R.string.supervisor)
                                        "merchandiser" -> context.getString(R.string.merchandiser)
                                        "manager" -> context.getString(R.string.manager)
                                        else -> ""
                                    }
                                profile_save.support = response.result.support_phone_number
                                profile_save.tg_support = response.result.support_tg_user
                                preferenceManager.saveUserData(profile_save)
                            }
                            view.success(response)
                        } else view.error(context.getString(R.string.error_login_or_password))
                    }
                }, { throwable ->
                    view.hideProgressDialog()
                    if (throwable is IOException) {
                        view.showNetworkError(context.getString(R.string.error_internet_connection))
                    } else {
                        view.error(throwable.getLocalizedMessage())
                    }
                })
        }
    }

    override fun logOut() {
        // Nothing happens when no profile is current. Otherwise the current profile is looked up a
        // second time and passed to removeCurrentProfile.
        if (preferenceManager.getCurrentProfile() != null) preferenceManager.removeCurrentProfile(
            preferenceManager.getCurrentProfile()!!
        )

    }

    private fun profile(context: Context) {
        manageDisposable {
            // The user id is captured when the request is built, while the device token is read
            // again from preferences inside the callback.
            val user_id = preferenceManager.userId
            ServiceGenerator.getRetrofit()
                .profile(ProfileRequest(user_id, preferenceManager.deviceToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userProfileResponse ->
                    if (userProfileResponse != null) {
                        if (userProfileResponse.success) {
                            // Profiles from the response are saved as they are, after the local
                            // session fields are filled in on each one.
                            for (profile_save in userProfileResponse.profiles) {
                                profile_save.userId = user_id
                                profile_save.deviceToken = preferenceManager.deviceToken
                                profile_save.isCurrentProfile = true
                                profile_save.baseUrl = preferenceManager.baseUrl
                                profile_save.baseUrlName = preferenceManager.baseUrlName
                                profile_save.server = preferenceManager.server
                                preferenceManager.saveUserData(profile_save)
                            }
                        } else {
                            // A 401 is handled in two ways: as an httpStatus in a response body,
                            // or as a thrown HttpException with status 401. The status check runs
                            // before the type checks, so
                            // such an HttpException goes to authError rather than error.
                            if (userProfileResponse.httpStatus == AUTH_ERROR_CODE)
                                view.authError(context)
                            else
                                view.error(context.getString(R.string.profile_not_found))
                        }
                    }
                }, { throwable ->
                    if (throwable.isUnauthorized())
                        view.authError(context)
                    else if (throwable is IOException) {
                        view.showNetworkError(
                            context.getString(R.string.error_internet_connection)
                        )
                    } else if (throwable is HttpException) {
                        // A throwable that is not unauthorized, not an IOException and not an
                        // HttpException reaches no view method. This call shows no progress
                        // dialog, so none needs hiding here.
                        view.error(throwable.getLocalizedMessage())
                    }
                })
        }
    }

}
