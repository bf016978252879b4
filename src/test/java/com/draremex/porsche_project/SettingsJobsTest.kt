/*
 * Drives the account and settings flows of MainActivity under Robolectric against StandInServer,
 * then checks both the server's account records and the LoginModel state the app keeps. Each test
 * first builds MainActivity signed out or signed in. It then reaches a screen either by tapping
 * named views or by pushing an ARouter-built fragment onto root_layout through the fragment
 * currently on top. It polls with waitFor, whose block yields null until the expected fragment or
 * server value is there. The @Before step clears LoginModel so no session carries over between
 * tests, and codes sent by e-mail are always read through sentCode.
 */
package com.draremex.porsche_project

import android.app.Activity
import android.graphics.Bitmap
import com.draremex.porsche_project.ui.dialog.AvatarActionDialog
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileOutputStream
import com.draremex.porsche_project.fragment.LanguageFragment
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.draremex.porsche_project.fragment.HomeFragment
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.talmedex.dialog.CommonDialog
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import cn.selranix.youshengpad2.ui.UIMainActivity
import cn.selranix.youshengpad2.ui.UIMainFragment
import com.draremex.porsche_project.fragment.ChangePasswordFragment
import com.draremex.porsche_project.fragment.ConversionFragment
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.draremex.porsche_project.fragment.ModifyEmailFragmentStep1
import com.draremex.porsche_project.fragment.ModifyEmailFragmentStep2
import com.draremex.porsche_project.fragment.ModifyNameFragment
import com.draremex.porsche_project.fragment.ProfileFragment
import com.draremex.porsche_project.fragment.SetupFragment
import com.draremex.porsche_project.ui.dialog.DeleteAccountDialogFenvelio
import com.talmedex.ysstorage.DSUtils
import androidx.fragment.app.Fragment
import com.draremex.porsche_project.fragment.BindEmailFragment
import com.draremex.porsche_project.fragment.ForgetPasswordFragment
import com.draremex.porsche_project.fragment.NicknameAvatarFragment
import com.draremex.porsche_project.fragment.LoginFragment
import com.draremex.porsche_project.ui.activity.MainActivity
import com.talmedex.LoginModel
import com.talmedex.utils.Md5Helper
import com.talmedex.network.RequestUtil
import com.talmedex.network.getApiService
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import testsupport.Server
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.google.GoogleSignInService
import standin.server.StandInServer
import testsupport.*

/** The settings jobs, each from MainActivity through the app's own screens, on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    // JUnit wants a class rule as a static field, which @JvmField on a companion property gives;
    // the Server rule therefore wraps the whole class once, not each test.
    companion object {
        @JvmField @ClassRule val server = Server()
    }

    // A getter, so every use reads whatever StandInServer.get() returns at that moment instead of
    // an instance captured when the test object was built.
    private val accounts get() = StandInServer.get().accounts

    // Runs before every test and clears both the login bean and the user info, since LoginModel is
    // shared state that would otherwise carry one test's session into the next.
    @Before
    fun signedOut() {
        LoginModel.updateLoginBean(null)
        LoginModel.updateUserInfo(null)
        forgetLastPickerStart()
    }

    /** Google sign-in answered by the Google stand-in signs a new Google identity in (then home). */
    @Test
    fun googleSignInSignsIn() {
        val activity = startSignedOut()
        // Tapping google starts an activity for result; the shadow hands that request back so its
        // own intent can be answered with RESULT_OK and the signed-in data built by
        // GoogleSignInService.
        top(activity)!!.requireView().click("google")
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            GoogleSignInService.signedIn("g-new", "g-new@gmail.example", "G New"))
        // The token is an empty string while signed out, so ifEmpty maps it to null and waitFor
        // keeps polling until the sign-in has stored a real one.
        waitFor { LoginModel.token.ifEmpty { null } }
        // The uid in the new login bean finds the server account, whose thirdIdentities must
        // include the idToken derived from the g-new subject.
        val identities = accounts.byId(LoginModel.loginBean!!.uid).thirdIdentities
        assertTrue(identities.toString(), identities.contains("2:" + GoogleSignInService.idToken("g-new")))
    }

    /** A third-party sign-in the server wants an e-mail for: the bind-email page binds one, then asks for a nickname. */
    @Test
    fun googleSignInBindsAnEmail() {
        val activity = startSignedOut()
        val bind = openBindEmail(activity, "g-bind")
        val email = "bound@example.com"
        val view = bind.requireView()
        view.type("email", email)
        // sentCode taps send_email itself and returns only a code newer than any earlier one for
        // this address, which is then typed into the verification field.
        view.type("verification", sentCode(email) { view.click("send_email") })
        view.type("password", "secret123")
        view.click("continues")
        // Binding ends on the nickname and avatar page; the account is checked only after that
        // page is on top.
        waitFor { top(activity) as? NicknameAvatarFragment }
        val account = accounts.byEmail(email)
        // The server keeps the MD5 of the password, so the typed password is hashed the same way
        // before comparing.
        assertEquals(Md5Helper.md5("secret123"), account.password)
        // 9001 is the type openBindEmail sent to loginThird, and the identity stored on the bound
        // account starts with that same value.
        assertTrue(account.thirdIdentities.contains("9001:" + GoogleSignInService.idToken("g-bind")))
        assertEquals(account.id, LoginModel.loginBean!!.uid)
    }

    /** A cancelled Google sign-in leaves the user on the login page, signed out. */
    @Test
    fun cancelledGoogleSignInStaysOnLogin() {
        val activity = startSignedOut()
        val login = top(activity) as LoginFragment
        login.requireView().click("google")
        val request = shadowOf(activity).nextStartedActivityForResult
        // Answering with RESULT_CANCELED must start no sign-in: the same LoginFragment instance
        // stays on top and the token stays empty.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, GoogleSignInService.cancelled())
        waitFor(2) { true }
        assertSame(login, top(activity))
        assertEquals("", LoginModel.token)
    }

    /** Forgot password (from the e-mail step of a Google sign-in): a code sent by e-mail, the new password; back at login. */
    @Test
    fun forgotPasswordSetsTheNewPassword() {
        val email = "forgot@example.com"
        // signUp creates the account with oldpass123 first, so the reset changes the password of
        // an account that already exists.
        signUp(email, "oldpass123")
        val activity = startSignedOut()
        // The forgot-password link is reached from the bind-email page, so a third-party login
        // that wants an e-mail is set up before it.
        openBindEmail(activity, "g-forgot").requireView().click("forget_password")
        val view = waitFor { top(activity) as? ForgetPasswordFragment }.requireView()
        view.type("email", email)
        view.type("verification", sentCode(email) { view.click("send_email") })
        view.type("password", "newpass456")
        view.click("continues")
        // The reset finishes on the login page, after which the server holds the MD5 of newpass456
        // for this address.
        waitFor { top(activity) as? LoginFragment }
        assertEquals(Md5Helper.md5("newpass456"), accounts.byEmail(email).password)
    }

    /** The profile page shows the nickname and account id that /user/detail gives. */
    @Test
    fun profileShowsTheUserDetail() {
        val activity = startSignedIn("profile@example.com", "Dana Driver")
        val profile = openProfile(activity).requireView()
        val account = accounts.byEmail("profile@example.com")
        // The name text fills only once the user detail has come back; an empty text becomes null
        // so the wait continues.
        waitFor { (profile.find("user_name") as TextView).text.toString().ifEmpty { null } }
        assertEquals("Dana Driver", (profile.find("user_name") as TextView).text.toString())
        // The id line is the prefix ID: followed by the server's id for this account.
        assertEquals("ID:" + account.id, (profile.find("user_id") as TextView).text.toString())
    }

    /** Settings change the nickname, the password and (in two steps, a code to each address) the e-mail. */
    @Test
    fun settingsChangeNicknamePasswordAndEmail() {
        val activity = startSignedIn("settings@example.com", "Old Name")
        val account = accounts.byEmail("settings@example.com")
        // setup is the settings page's root view; it is kept and clicked again after every
        // sub-page has returned to SetupFragment.
        val setup = openSettings(activity)

        setup.click("item_nickname")
        waitFor { top(activity) as? ModifyNameFragment }.requireView().run {
            type("et_name", "NewName")
            click("btn_continue")
        }
        // The change is confirmed on the server record itself, polled until its nickname equals
        // NewName.
        waitFor { "NewName".takeIf { account.nickname == it } }

        // Each change has to come back to SetupFragment before the next item on setup is tapped.
        waitFor { top(activity) as? SetupFragment }
        setup.click("item_password")
        waitFor { top(activity) as? ChangePasswordFragment }.requireView().run {
            // pass1234 is the password startSignedIn gives every account, so it is the old
            // password here.
            type("old_password", "pass1234")
            type("new_password", "pass5678")
            click("save")
        }
        // The password change is confirmed by the stored MD5 hash, not by anything the page shows.
        waitFor { account.password.takeIf { it == Md5Helper.md5("pass5678") } }

        waitFor { top(activity) as? SetupFragment }
        setup.click("item_email")
        // Step one proves the current address with a code sent to it; step two sends a second code
        // to the new address and saves that address.
        waitFor { top(activity) as? ModifyEmailFragmentStep1 }.requireView().run {
            type("email", "settings@example.com")
            type("verification", sentCode("settings@example.com") { click("send_email") })
            click("save")
        }
        waitFor { top(activity) as? ModifyEmailFragmentStep2 }.requireView().run {
            type("email", "renamed@example.com")
            type("verification", sentCode("renamed@example.com") { click("send_email") })
            click("save")
        }
        // Polled until the server account's e-mail equals the new address.
        waitFor { account.email.takeIf { it == "renamed@example.com" } }
    }

    /** Deleting the account (typing DELETE, ticking the box) removes it on the server and goes back to the login page. */
    @Test
    fun deleteAccountSignsOut() {
        val activity = startSignedIn("leaving@example.com", "Leaving")
        // The id is read before deleting because the account is looked up by it afterward, when
        // byEmail no longer has it.
        val id = accounts.byEmail("leaving@example.com").id
        openSettings(activity).click("item_delete_account")
        val dialog = waitFor { activity.dialogView(DeleteAccountDialogFenvelio::class.java) }
        // Types the confirmation text, ticks iv_select and only then presses delete_btn.
        dialog.type("et_delete", "delete")
        dialog.click("iv_select")
        dialog.click("delete_btn")
        waitFor { top(activity) as? LoginFragment }
        // Once the login page is back, the server has no account with that id and the token is
        // empty.
        assertNull(accounts.byId(id))
        assertEquals("", LoginModel.token)
    }

    /** The delete button does nothing before DELETE is typed and the box is ticked: the account stays. */
    @Test
    fun deleteAccountWaitsForConfirmation() {
        val activity = startSignedIn("staying@example.com", "Staying")
        val id = accounts.byEmail("staying@example.com").id
        openSettings(activity).click("item_delete_account")
        // delete_btn is pressed with nothing typed and the box unticked.
        waitFor { activity.dialogView(DeleteAccountDialogFenvelio::class.java) }.click("delete_btn")
        settle(2)
        // After settle(2) the account must still be on the server.
        assertNotNull(accounts.byId(id))
    }

    /** A new avatar picked from the album goes up to COS, its URL is saved on the server and the user's detail has it. */
    @Test
    fun avatarIsUploadedAndSaved() {
        val activity = startSignedIn("avatar@example.com", "Avatar")
        val account = accounts.byEmail("avatar@example.com")
        openSettings(activity).click("item_head")
        // tv_select_album in the avatar dialog leads to the picture selector, whose result
        // listener is fed directly below instead of a real gallery.
        waitFor { activity.dialogView(AvatarActionDialog::class.java) }.click("tv_select_album")
        val file = File(RuntimeEnvironment.getApplication().filesDir, "face.png")
        // An 8 by 8 ARGB bitmap saved as PNG at quality 100 gives a real image file whose bytes
        // are compared with the uploaded copy.
        FileOutputStream(file).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = LocalMedia.generateLocalMedia(file.absolutePath, "image/png").apply {
            realPath = file.absolutePath
            fileName = file.name
            cutPath = file.absolutePath                       // as the crop step hands it back
        }
        // Calls the listener the selector config holds, as if one image had just been picked; the
        // app's upload starts from this result.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        // headimgurl on the server account stays empty until the upload is done and its URL is
        // saved, so empty maps to null for the wait.
        val url = waitFor { account.headimgurl.ifEmpty { null } }
        // Exactly one file under cos-standin in the app's files directory must have a name ending
        // the URL; single fails on none or on several.
        val stored = File(RuntimeEnvironment.getApplication().filesDir, "cos-standin").walk()
            .single { it.isFile && url.endsWith(it.name) }
        // The stored bytes must equal the PNG written above, so the upload is not re-encoded.
        assertTrue(stored.readBytes().contentEquals(file.readBytes()))
        // Polled until the user info in LoginModel carries the same URL as the server.
        waitFor { LoginModel.userInfo?.headimgurl?.takeIf { it == url } }
    }

    /** Units and language from the profile page: the units choice, shown with its names (metric is the engine's 0),
     *  is kept and handed to the engine. */
    @Test
    fun unitsChoiceIsKept() {
        val activity = startSignedIn("units@example.com", "Units")
        openProfile(activity).requireView().click("item_conversion_page")
        val conversion = waitFor { top(activity) as? ConversionFragment }.requireView()
        // The radio group sits inside the item_conversion view, so it is looked up through that
        // parent.
        val units = conversion.find("item_conversion").find("radio_group") as RadioGroup
        assertTrue(units.isShown)
        // The left button must read as metric and the right as imperial, both from the app's own
        // strings.
        assertEquals(listOf(activity.getString(R.string.units_metric), activity.getString(R.string.units_imperial)),
            listOf(units.text("radio_left"), units.text("radio_right")))
        // Checking the left button stores 0 under Conversion, the right stores 1; each value is
        // polled until it is there.
        units.check(R.id.radio_left)
        waitFor { DSUtils.getInt("Conversion").takeIf { it == 0 } }
        units.check(R.id.radio_right)
        waitFor { DSUtils.getInt("Conversion").takeIf { it == 1 } }
    }

    /** French chosen on the language page (units and language) is kept, becomes the app's language, is the one
     *  the page marks when opened again and the one the next session hands the engine; the pack is recorded. */
    @Test
    fun languageChoiceIsApplied() = try {
        // the system locale that LanguageManager reads comes through com.talmedex.ext.resources, a lazy of the
        // Application's resources: one Application on a device, one per test here, so it is pointed at this test's
        val resources = Class.forName("com.talmedex.ext.UtilExtendKt").getDeclaredField("resources\$delegate").apply { isAccessible = true }.get(null)
        // Overwrites the stored _value of the lazy, so every later read of resources returns this
        // test's Application resources whether or not the lazy was read before.
        resources.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(resources, RuntimeEnvironment.getApplication().resources)
        val activity = startSignedIn("language@example.com", "Language")
        openProfile(activity).requireView().click("item_conversion_page")
        waitFor { top(activity) as? ConversionFragment }.requireView().click("item_app_language")
        waitFor { top(activity) as? LanguageFragment }.requireView().click("item_language_french")
        // Choosing French opens a CommonDialog, and top_btn confirms it so the choice is applied.
        val apply = waitFor { activity.dialogView(CommonDialog::class.java) }
        apply.click("top_btn")
        // VehicleLanguageDictKey holds JSON keyed by the vehicle type value; the entry for the
        // current brand's vehicleType must have fr set to true.
        val packs = JSONObject(waitFor { DSUtils.getString("VehicleLanguageDictKey") })
        assertTrue(packs.getJSONObject(BrandModel.brandBean!!.vehicleType.value.toString()).getBoolean("fr"))
        waitFor { if (top(activity) is LanguageFragment) null else Unit }     // back to the first page
        // The choice is stored under ChooseLanguage, is the application's first locale, and is
        // what LanguageManager gives back for T_OBD2.
        assertEquals("fr", DSUtils.getString("ChooseLanguage"))
        assertEquals("fr", activity.application.resources.configuration.locales[0].language)
        assertEquals(LanguageManager.Companion.LanguageType.FRENCH, LanguageManager.getVehicleLanguage(Constants.YSVehicleType.T_OBD2))
        // applied, the language recreates the pages (here the APK check ends them): the main page started again
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // LoginModel still holds the bean from startSignedIn, so the new MainActivity opens on
        // HomeFragment.
        waitFor { top(again) as? HomeFragment }
        openProfile(again).requireView().click("item_conversion_page")
        waitFor { top(again) as? ConversionFragment }.requireView().click("item_app_language")
        val page = waitFor { top(again) as? LanguageFragment }.requireView()
        // The chosen language's name is drawn in color_F6D13A and the others in color_DDDDDD, so
        // the colors show which item the page marks.
        assertEquals(activity.getColor(R.color.color_F6D13A), (page.find("item_language_french").find("item_name") as TextView).currentTextColor)
        assertEquals(activity.getColor(R.color.color_DDDDDD), (page.find("item_language_english").find("item_name") as TextView).currentTextColor)
    } finally {
        LanguageManager.saveLanguage(LanguageManager.Companion.LanguageType.ENGLISH)   // the next tests' sessions in English
        LanguageManager.loadLanguage()
    }

    /** "View demo" on the login page starts the diagnostic session in demo mode. */
    @Test
    fun demoModeStartsADiagnosticSession() {
        val activity = startSignedOut()
        top(activity)!!.requireView().click("tv_view_demo")
        // The diagnostic activity may be started from the activity or from the application, so
        // both shadows are checked until one has an intent.
        val started = waitFor { shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity }
        assertEquals(UIMainActivity::class.java.name, started.component!!.className)
        // UIMainFragment.isDemo must be true after the demo start.
        assertTrue(UIMainFragment.isDemo)
    }

    // ---- helpers

    /** An account with this nickname and the password pass1234, signed in on MainActivity. */
    private fun startSignedIn(email: String, nickname: String): MainActivity {
        // signUp gives the account pass1234, which the password-change test types as the old
        // password; the nickname is set straight on the server record.
        val bean = signUp(email, "pass1234")
        accounts.byEmail(email).nickname = nickname
        val activity = startSignedOut()
        // The bean is set only after LoginFragment is on top, so the pages pushed next stack over
        // the login page while LoginModel already reads as signed in.
        LoginModel.updateLoginBean(bean)
        return activity
    }

    /** The profile page as HomeFragment's avatar opens it. */
    private fun openProfile(activity: MainActivity): ProfileFragment {
        // ARouter builds the fragment for the route, and it is pushed onto root_layout through the
        // current top fragment, which must be a DiagBaseFragment or the cast throws.
        val profile = ARouter.getInstance().build("/app/main/profile").navigation() as ProfileFragment
        (top(activity) as DiagBaseFragment).pushToStack(R.id.root_layout, profile)
        return waitFor { top(activity) as? ProfileFragment }
    }

    // Returns the settings page's root view, reached through btn_setting on the profile page.
    private fun openSettings(activity: MainActivity): View {
        openProfile(activity).requireView().click("btn_setting")
        return waitFor { top(activity) as? SetupFragment }.requireView()
    }

    // Clears the login bean before building, so MainActivity shows LoginFragment; setup drives the
    // activity through create, start and resume before the wait.
    private fun startSignedOut(): MainActivity {
        LoginModel.updateLoginBean(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { top(activity) as? LoginFragment }
        return activity
    }

    /** The bind-email page as LoginFragment opens it for a third-party sign-in that has no e-mail yet. */
    private fun openBindEmail(activity: MainActivity, subject: String): BindEmailFragment {
        // The server is made to want an e-mail only around this loginThird call and is reset right
        // after, so later requests are not affected.
        accounts.setThirdPartyNeedsEmail(true)
        val third = runBlocking {
            getApiService().loginThird(RequestUtil.getRequestString(JSONObject()
                .put("idToken", GoogleSignInService.idToken(subject)).put("type", 9001))).result!!
        }
        accounts.setThirdPartyNeedsEmail(false)
        // The thirdUserToken from the blocking call reaches BindEmailFragment as its
        // key_third_user_token argument.
        val fragment = ARouter.getInstance().build("/app/main/bindemail")
            .withString("key_third_user_token", third.thirdUserToken).navigation() as BindEmailFragment
        (top(activity) as DiagBaseFragment).pushToStack(R.id.root_layout, fragment)
        return waitFor { top(activity) as? BindEmailFragment }
    }

    /** The code the stand-in e-mails when send is tapped (a new one, not an earlier code of the address). */
    private fun sentCode(email: String, send: () -> Unit): String {
        // The previous code is read first, so a code left from an earlier send to the same address
        // is never returned; it may be null before the first send.
        val before = accounts.lastCode(email)
        send()
        return waitFor { accounts.lastCode(email)?.takeIf { it != before } }
    }

    // The page on top is whichever fragment occupies root_layout, or null when none does.
    private fun top(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.root_layout)
}
