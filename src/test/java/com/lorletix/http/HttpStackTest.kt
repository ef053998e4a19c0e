/*
 * Runs the injected OkHttp clients against a loopback HTTPS server whose single handler records
 * each request's headers in seen. The endpoint override property is pointed at that server in
 * init, before any test fetches a client. The tests check that HTTP_CLIENT adds the device token
 * and user agent, and that REST_HTTP_CLIENT returns a gzip body already inflated. They also check
 * that a 401 leaves the token store holding a different token. Finally, the user methods read a
 * flag that a second backend server holds.
 */
package com.lorletix.http

import android.os.SystemProperties
import app.core.FeatureFlags
import com.facebook.inject.Ultralight
import com.lorletix.auth.device.DeviceAuthTokenStore
import com.lorletix.http.core.endpoint.EndpointModule
import com.lorletix.userserver.net.OculusUserMethods
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

/** The bound clients against a loopback HTTPS server that records what each request carried. */
@RunWith(RobolectricTestRunner::class)
class HttpStackTest {
  private val seen = mutableListOf<com.sun.net.httpserver.Headers>()
  private val server =
    BackendServer.httpsServer().apply {
      createContext("/") { ex ->
        seen += ex.requestHeaders
        var body = "picture".toByteArray()
        // Only /gz gets a gzipped body with Content-Encoding gzip, and only /401 gets status 401;
        // every other path answers 200 with the plain bytes.
        if (ex.requestURI.path == "/gz") {
          body = ByteArrayOutputStream().also { GZIPOutputStream(it).use { z -> z.write(body) } }.toByteArray()
          ex.responseHeaders.set("Content-Encoding", "gzip")
        }
        // The declared length is that of the bytes actually written, so for /gz it is the
        // compressed size.
        ex.sendResponseHeaders(if (ex.requestURI.path == "/401") 401 else 200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
      }
      start()
    }
  private val url = "https://127.0.0.1:${server.address.port}"

  init {
    SystemProperties.set(EndpointModule.ENDPOINT_OVERRIDE_PROPERTY, "$url/")
  }

  @After fun stop() = server.stop(0)

  private fun get(id: Int, path: String) =
    Ultralight.get<OkHttpClient>(id).newCall(Request.Builder().url(url + path).build()).execute()

  private val tokens get() = Ultralight.get<DeviceAuthTokenStore>(FeatureFlags.DEVICE_AUTH_TOKEN_STORE)

  @Test
  fun pictureClientSendsDeviceTokenAndUserAgent() {
    assertEquals("picture", get(FeatureFlags.HTTP_CLIENT, "/pic").body.string())
    assertEquals("Bearer ${tokens.authToken}", seen.last().getFirst("Authorization"))
    assertTrue(seen.last().getFirst("User-Agent").contains("FBAN/OculusUserServer"))
  }

  @Test
  fun gzipBodyComesBackInflated() {
    val response = get(FeatureFlags.REST_HTTP_CLIENT, "/gz")
    assertEquals("picture", response.body.string())
    // With both headers removed and the body readable as text, the caller sees the inflated bytes,
    // not the encoded ones.
    assertEquals(null, response.header("Content-Encoding"))
    assertEquals(null, response.header("Content-Length"))
  }

  @Test
  fun unauthorizedRefetchesTheDeviceToken() {
    val before = tokens.authToken
    assertEquals(401, get(FeatureFlags.HTTP_CLIENT, "/401").code)
    // The request itself still fails with 401, but the token store must have fetched a new token
    // as a side effect.
    assertNotEquals(before, tokens.authToken)
  }

  @Test
  fun retrofitReadsTheFlagTheServerHolds() {
    val backend = BackendServer.start().apply { setDeviceToken(tokens.authToken) }
    // This test moves the override to a second server that was given the current device token, so
    // the methods' calls go there rather than to the loopback server from init.
    SystemProperties.set(EndpointModule.ENDPOINT_OVERRIDE_PROPERTY, backend.url())
    val methods = OculusUserMethods().methods
    val read = {
      methods.getCurrentDevice("Bearer ${tokens.authToken}", OculusUserMethods.Queries.GET_CURRENT_DEVICE)
          .currentDevice!!.isAppSharingEnabled
    }
    backend.setAppSharingEnabled(true)
    assertTrue(read())
    backend.setAppSharingEnabled(false)
    assertEquals(false, read())
    backend.stop()
  }
}
