package com.talmedex.network

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/** The app's own request path: RequestUtil's envelope, the XXTEA body codec and DecodeInterceptor, on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppServerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInServer.stop()
        }
    }

    @Test
    fun registerWithTheEmailedCodeAndRefuseAWrongOne() = runBlocking {
        val email = "driver@example.com"
        val sent = getApiService().sendCode(RequestUtil.getRequestString(JSONObject().put("email", email)))
        // The server's errmsg is the assertion message, so a refused request shows its reason.
        assertTrue(sent.errmsg, sent.isSuccess)

        val wrong = getApiService().register(RequestUtil.getRequestString(
            JSONObject().put("username", email).put("code", "000000x").put("password", "p")))
        assertFalse(wrong.isSuccess)

        val code = StandInServer.get().accounts.lastCode(email)
        val registered = getApiService().register(RequestUtil.getRequestString(
            JSONObject().put("username", email).put("code", code).put("password", "p")))
        assertTrue(registered.errmsg, registered.isSuccess)
        // The server side is checked too: an account now exists under this email.
        assertEquals(email, StandInServer.get().accounts.byEmail(email)?.email)
    }
}
