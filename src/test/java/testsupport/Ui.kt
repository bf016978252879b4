package testsupport

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.talmedex.LoginModel
import com.talmedex.ysnetwork.entity.LoginBean
import com.talmedex.network.RequestUtil
import com.talmedex.network.getApiService
import com.talmedex.utils.Md5Helper
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.time.Duration

/** What the job tests share: running the looper, finding and tapping views, signing up on the server stand-in. */

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper and lets the request and engine threads work, until value gives something (or true). */
fun <T : Any> waitFor(seconds: Int = 30, value: () -> T?): T {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val got = try { value() } catch (e: AssertionError) { if (System.currentTimeMillis() > end) throw e else null }
        got?.takeUnless { it == false }?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("nothing came within $seconds s")
        Thread.sleep(20)
    }
}

/** Like [waitFor], for a condition; false when it never held. */
fun waitUntil(seconds: Int = 30, condition: () -> Boolean): Boolean =
    try { waitFor(seconds, condition) } catch (e: AssertionError) { false }

/** The looper and the threads, run for this long. */
fun settle(seconds: Int) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

fun allFragments(fm: FragmentManager): List<Fragment> =
    fm.fragments.flatMap { listOf(it) + (if (it.isAdded) allFragments(it.childFragmentManager) else emptyList()) }

/** The visible fragment of type F anywhere under the activity. */
inline fun <reified F : Fragment> FragmentActivity.shown(): F? =
    allFragments(supportFragmentManager).filterIsInstance<F>().lastOrNull { it.view != null && !it.isHidden }

/** The window of a shown dialog of this class, wherever it was shown from. */
fun FragmentActivity.dialogView(cls: Class<out DialogFragment>): View? =
    allFragments(supportFragmentManager).filterIsInstance(cls).lastOrNull()?.dialog?.window?.decorView

fun View.find(name: String): View =
    findViewById(resources.getIdentifier(name, "id", context.packageName)) ?: throw AssertionError("no view $name")

fun View.text(name: String): String = (find(name) as TextView).text.toString()

fun View.type(name: String, text: String) = (find(name) as EditText).setText(text)

/** A tap, after the app's double-tap guard (one tap per 500 ms, on the clock and in real time) has passed, on the
 *  view brought on screen first (see [onScreen]). */
fun tap(view: View) {
    Thread.sleep(600)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    onScreen(view)
    assertTrue(view.performClick() || view is android.widget.CompoundButton)
    idle()
}

/** The view brought on screen as a user's scroll would (its scrolling parents and lists scroll it into the window),
 *  the page laid out again; fails unless the view is then shown, with a size, inside its window. */
fun onScreen(view: View) {
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    val window = view.rootView
    val shown = Rect()
    assertTrue("${view.resources.getResourceEntryName(view.id.takeIf { it != View.NO_ID } ?: android.R.id.empty)} " +
        "(${view.javaClass.simpleName}) is not on the ${window.width} x ${window.height} screen: shown ${view.isShown}, " +
        "size ${view.width} x ${view.height}, at $shown",
        view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(shown) &&
            shown.intersect(0, 0, window.width, window.height))
    coveredBy(view, shown.centerX(), shown.centerY())?.let { throw AssertionError("${view.javaClass.simpleName} " +
        "${view.resources.getResourceEntryName(view.id.takeIf { it != View.NO_ID } ?: android.R.id.empty)} lies under " +
        "${it.javaClass.simpleName} (a page drawn over it), at ($shown)") }
}

/** The opaque view drawn after view's branch that covers the window point (x, y), if any (a page pushed above it). */
private fun coveredBy(view: View, x: Int, y: Int): View? {
    var child = view
    var parent = view.parent as? ViewGroup
    val area = Rect()
    while (parent != null) {
        for (i in parent.indexOfChild(child) + 1 until parent.childCount) {
            val above = parent.getChildAt(i)
            if (above.isShown && above.background?.opacity == android.graphics.PixelFormat.OPAQUE &&
                above.getGlobalVisibleRect(area) && area.contains(x, y)) return above
        }
        child = parent
        parent = parent.parent as? ViewGroup
    }
    return null
}

fun View.click(name: String) = tap(find(name))

/** Every text shown under view, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> listOf()
}

fun View.hasText(text: String): Boolean = texts(this).contains(text)

/** The activity's window shown as a phone shows a resumed activity's (the hosts here leave it hidden): views that play
 *  only while shown, such as Lottie animations, wait for it. */
fun showWindow(activity: android.app.Activity) {
    val root = activity.window.decorView.javaClass.getMethod("getViewRootImpl").invoke(activity.window.decorView)
    root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, true)
    idle()
}

/** A list once the page has laid it out (its pending layout run), so that the rows it shows exist. */
fun laidOut(list: RecyclerView): RecyclerView {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    return list
}

/** The text of the last toast (ToastUtils shows it in its own view). */
fun latestToast(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    return ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: toast.view?.let { view -> texts(view).firstOrNull { it.isNotEmpty() } }
}

/** Registers an account with an e-mail code through the app's API on the server stand-in and signs in as it. */
fun signUp(email: String, password: String = "secret123"): LoginBean = runBlocking {
    val accounts = StandInServer.get().accounts
    val sent = getApiService().sendCode(RequestUtil.getRequestString(JSONObject().put("email", email)))
    assertTrue(sent.errmsg, sent.isSuccess)
    val bean = getApiService().register(RequestUtil.getRequestString(JSONObject().put("username", email)
        .put("code", accounts.lastCode(email)).put("password", Md5Helper.md5(password))))
    assertTrue(bean.errmsg, bean.isSuccess)
    LoginModel.updateUserInfo(null)   // a new sign-in: the user's detail is fetched again
    LoginModel.updateLoginBean(bean.result)
    bean.result!!
}

/**
 * The photo picker takes one start per 600 ms, timed on SystemClock.elapsedRealtime() in a static field; Robolectric's
 * clock starts again in every test, so a start in an earlier test would swallow the next one. Forget that last start.
 */
fun forgetLastPickerStart() {
    com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
}

/** A row of a list tapped: the double-tap guard first, then the list scrolled to the row as the page lays it out,
 *  the row brought on screen, and clicked. */
fun tapRow(list: RecyclerView, position: Int) {
    Thread.sleep(600)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    list.scrollToPosition(position)
    val row = waitFor { list.findViewHolderForAdapterPosition(position) }.itemView
    onScreen(row)
    assertTrue(row.performClick())
    idle()
}

/** The texts under view that the user sees: views not shown (gone, or under a gone parent) left out. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> listOf()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> listOf()
}

// --- s6d: a key of a custom keyboard (the engine pages' hex / digit keyboards) pressed with a finger
/** A finger on the key with this label (down, then up at the key's middle). */
@Suppress("DEPRECATION")
fun press(keyboard: android.inputmethodservice.KeyboardView, label: String) {
    val key = keyboard.keyboard.keys.first { it.label?.toString() == label }
    val x = (key.x + keyboard.paddingLeft + key.width / 2).toFloat()
    val y = (key.y + keyboard.paddingTop + key.height / 2).toFloat()
    val t = android.os.SystemClock.uptimeMillis()
    keyboard.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    keyboard.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    idle()
}

/** The HTML page at url, as a web view of the app gets it (Robolectric's WebView loads nothing itself). */
fun html(url: String): String = (java.net.URL(url).openConnection() as java.net.HttpURLConnection).run {
    assertTrue("$url answered $responseCode", responseCode == 200)
    inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
}
