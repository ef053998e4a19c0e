/*
 * Adds a Bearer Authorization header to outgoing requests that lack one and reacts to 401
 * responses. The behaviour branches on the runtime type: OculusAuthorizationInterceptor takes one
 * path, and any other subclass is cast to DeviceAuthorizationInterceptor, with both paths reading
 * the subclass's provider fields directly. The Oculus path gets its token from injected
 * credentials, a stored access token, or a DSAT fetch chosen by an internal request header; the
 * device path gets it from the device token store. On a 401, the device path logs the failure and
 * refetches its token. The Oculus path may skip logout; otherwise it records account violation and
 * checkpoint headers, reports AUTO_LOGOUT, clears credentials and runs the logout listeners.
 */
package com.lorletix.http.core.interceptor;

import app.core.AppContext;
import app.core.CommonUtils;
import app.core.DsatFuture;
import app.core.DsatResultHolder;
import app.core.FeatureFlags;
import app.core.Logger2;
import app.core.ObjectFactory;
import app.core.ScopedInjectors;
import app.core.ValueChecks;

import android.text.TextUtils;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.Ultralight;
import com.google.common.base.Optional;
import com.lorletix.auth.credentials.Credentials;
import com.lorletix.auth.logging.AuthAction;
import com.lorletix.auth.logging.AuthLogger;
import com.lorletix.dsatauth.DsatFetcher;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Intercepts network requests and errors to include credentials and refetch them when needed.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class AuthorizationInterceptor implements Interceptor {

  public static final int HTTP_STATUS_UNAUTHORIZED = 401;
  public static final String HEADER_AUTHORIZATION = "Authorization";

  public AuthorizationInterceptor() {}

  @Override
  public final Response intercept(final Chain chain) throws IOException {
    Request request = chain.request();
    Headers headers = request.headers();
    // A request that already carries an Authorization header is sent unchanged, so a
    // caller-supplied token is never replaced.
    if (headers.get(HEADER_AUTHORIZATION) == null) {
      Request.Builder requestBuilder;
      if (this instanceof OculusAuthorizationInterceptor) {
        OculusAuthorizationInterceptor oculusInterceptor = (OculusAuthorizationInterceptor) this;
        String authorizationParameter = headers.get("Internal-Authorization-Parameter");
        requestBuilder = new Request.Builder(request);
        // The internal parameter header is removed from the copy of the request, so it only
        // selects the token source and is never sent to the server.
        requestBuilder.removeHeader("Internal-Authorization-Parameter");
        String token;
        // Any value other than "api_requires_dsat", including a missing header, takes the
        // credentials path.
        if (!"api_requires_dsat".equals(authorizationParameter)) {
          Optional credentials = Ultralight.A00(FeatureFlags.CREDENTIALS);
          if (credentials.isPresent()) {
            token = ((Credentials) credentials.get()).accessToken;
            if (token == null) {
              token = OculusAuthorizationInterceptor.loadAccessToken(oculusInterceptor);
            }
          } else {
            token = OculusAuthorizationInterceptor.loadAccessToken(oculusInterceptor);
          }
        } else {
          DsatFetcher fetcher = oculusInterceptor.mDsatFetcher.get();
          DsatResultHolder resultHolder = DsatResultHolder.create();
          // When the fetcher flags the device as missing identity, the holder is filled
          // synchronously from its credentials, which may give null; otherwise the DSAT is fetched
          // through a callback. Both cases are awaited through the same future below.
          if (fetcher.mIsDeviceMissingIdentity) {
            resultHolder.setResult(!fetcher.mCredentialsOptional.isPresent() ? null
                : fetcher.mCredentialsOptional.get().accessToken);
          } else {
            fetcher.mOvrAuth.get().fetchDsat(new DsatFetcher.DsatCallback(resultHolder, fetcher));
          }
          DsatFuture future = resultHolder.future;
          try {
            // The wait is capped at 30 seconds. A timeout, an interruption or a failed future each
            // become a ProtocolException, an IOException, so the call fails instead of being sent
            // without a token.
            if (!future.await(30L, TimeUnit.SECONDS)) {
              throw new ProtocolException("Timeout during fetching DSAT");
            }
          } catch (InterruptedException e) {
            throw new ProtocolException(e.getMessage());
          }
          if (future.isFailed()) {
            throw new ProtocolException(future.getError().getMessage());
          }
          token = (String) future.getResult();
          // A null or empty DSAT falls back to the stored access token.
          if (TextUtils.isEmpty(token)) {
            token = OculusAuthorizationInterceptor.loadAccessToken(oculusInterceptor);
          }
        }
        requestBuilder.header(
            HEADER_AUTHORIZATION,
            CommonUtils.concat("Bearer ", token, ObjectFactory.newStringBuilder()));
      } else {
        String authToken =
            ((DeviceAuthorizationInterceptor) this).mDeviceAuthTokenStore.get().getAuthToken();
        // A missing device token becomes an empty string, so the header still goes out, as "Bearer
        // " with nothing after it.
        String token = authToken == null ? "" : authToken;
        requestBuilder = new Request.Builder(request);
        requestBuilder.header(
            HEADER_AUTHORIZATION,
            CommonUtils.concat("Bearer ", token, ObjectFactory.newStringBuilder()));
      }
      request = requestBuilder.build();
    }
    Response response = chain.proceed(request);
    int code = response.code();
    // Only a 401 triggers any handling; every other status code is returned untouched.
    if (code == HTTP_STATUS_UNAUTHORIZED) {
      if (!(this instanceof OculusAuthorizationInterceptor)) {
        DeviceAuthorizationInterceptor deviceInterceptor = (DeviceAuthorizationInterceptor) this;
        AuthLogger logger = deviceInterceptor.mLogger.get();
        AuthAction action = deviceInterceptor.mLogger.get().newAction("INVALIDATE_TOKEN");
        // The six slots hold three key/value pairs, which matches the entry count of 3 passed to
        // mapOf; error_code is a boxed int, so only the two string values need null checks.
        Object[] keysAndValues = new Object[6];
        keysAndValues[0] = "logging_source";
        String loggingSource = DeviceAuthorizationInterceptor.TAG;
        keysAndValues[1] = loggingSource;
        keysAndValues[2] = "error_code";
        keysAndValues[3] = code;
        keysAndValues[4] = "error_message";
        String errorMessage = response.message();
        keysAndValues[5] = errorMessage;
        ValueChecks.checkEntryNotNull("logging_source", loggingSource);
        ValueChecks.checkEntryNotNull("error_message", errorMessage);
        logger.reportAction(action, null, null, "dat", ValueChecks.mapOf(keysAndValues, 3));
        // fetchToken(null) asks the store for a new token, but the original 401 response is still
        // returned, with no retry here.
        deviceInterceptor.mDeviceAuthTokenStore.get().fetchToken(null);
        return response;
      }
      OculusAuthorizationInterceptor oculusInterceptor = (OculusAuthorizationInterceptor) this;
      // Only in the com.lorletix.horizon package. Any x-meta-hmd-logout value other than a
      // case-insensitive "true" skips logout, while a missing header falls through to the logout
      // path.
      if ("com.lorletix.horizon".equals(AppContext.get().getPackageName())) {
        Headers responseHeaders = response.headers();
        String hmdLogout = responseHeaders.get("x-meta-hmd-logout");
        String tag = OculusAuthorizationInterceptor.TAG;
        if (hmdLogout == null) {
          Logger2.i(tag, "x-meta-hmd-logout header is missing");
        } else {
          Logger2.i(tag, "x-meta-hmd-logout header value is ", hmdLogout);
          // A skipped logout is still reported as SKIP_LOGOUT, carrying the response JSON and the
          // trace, request and logout header values, with the text "null" standing in for any
          // missing header.
          if (!Boolean.parseBoolean(hmdLogout)) {
            try {
              JSONObject options = OculusAuthorizationInterceptor.readResponseJson(response);
              String traceIdHeader = responseHeaders.get("x-fb-trace-id");
              String traceId = traceIdHeader == null ? "null" : traceIdHeader;
              String requestIdHeader = responseHeaders.get("x-fb-request-id");
              String requestId = requestIdHeader == null ? "null" : requestIdHeader;
              String hmdLogoutHeader = responseHeaders.get("x-meta-hmd-logout");
              String hmdLogoutValue = hmdLogoutHeader == null ? "null" : hmdLogoutHeader;
              AuthLogger logger = oculusInterceptor.mLogger.get();
              AuthAction action = oculusInterceptor.mLogger.get().newAction("SKIP_LOGOUT");
              ValueChecks.checkEntryNotNull("options", options);
              logger.reportAction(action, null,
                  ValueChecks.mapOf(
                      new Object[] {"options", options, "fbtrace_id", traceId, "www_request_id", requestId,
                          "hmd_logout_header", hmdLogoutValue}, 4));
            } catch (JSONException | IOException e) {
              Logger2.errorf(tag, e, "Error processing response while reporting AUTO_LOGOUT action");
            }
            Logger2.i(tag,
                "Skipping logout because x-meta-hmd-logout header is present and set to false.");
            return response;
          }
        }
      }
      // The absolute difference is used, so an update time in the future, for example after the
      // clock moves backwards, also counts as recent and prevents logout.
      long credentialsUpdateTimeMillis =
          oculusInterceptor.mAuthDatastoreProvider.get().getCredentialsUpdateTimeMillis();
      long currentTimeMillis = System.currentTimeMillis();
      if (Math.abs(currentTimeMillis - credentialsUpdateTimeMillis)
          < OculusAuthorizationInterceptor.CREDENTIALS_UPDATE_WINDOW_MS) {
        Logger2.i(OculusAuthorizationInterceptor.TAG,
            "skipping logOut because token was updated recently lastUpdateTimeMillis %d, currentTimeMillis %d",
            credentialsUpdateTimeMillis, currentTimeMillis);
      } else {
        String tag = OculusAuthorizationInterceptor.TAG;
        Headers responseHeaders = response.headers();
        String violationType = responseHeaders.get("x-meta-violation-type");
        String violationAppealBy = responseHeaders.get("x-meta-violation-appeal-by");
        String violationRafyAppeal = responseHeaders.get("x-meta-violation-rafy-appeal");
        String checkpointType = responseHeaders.get("x-meta-checkpoint");
        // isCheckpointed stays true only when the checkpoint header has a recognised value;
        // otherwise it takes hasViolation. The result is true when either the violation type or
        // the checkpoint type is recognised.
        boolean isCheckpointed = true;
        boolean hasViolation;
        if (violationType != null
            && OculusAuthorizationInterceptor.CHECKPOINT_VIOLATION_TYPE_HEADER_VALUES.contains(violationType)) {
          try {
            // Each preference write has its own try/catch, so a failing write is logged and the
            // logout still goes ahead.
            oculusInterceptor.mPref.get().prefs.putString("meta_account_violation_type", violationType);
          } catch (Exception e) {
            Logger2.errorf(tag, e, "Failed to set meta_account_violation_type preference");
          }
          Logger2.i(tag, "User's meta account is enrolled in violation %s", violationType);
          hasViolation = true;
        } else {
          hasViolation = false;
        }
        if (violationAppealBy != null) {
          try {
            oculusInterceptor.mPref.get().prefs.putString("meta_account_violation_appeal_by", violationAppealBy);
          } catch (Exception e) {
            Logger2.errorf(tag, e, "Failed to set meta_account_violation_appeal_by preference");
          }
          Logger2.i(tag, "User's meta account must fix violation by %s", violationAppealBy);
        }
        String rafyMessage;
        // The rafy flag is written on every pass: true only when the header parses as true, and
        // false otherwise, including when the header is missing.
        if (violationRafyAppeal != null && Boolean.parseBoolean(violationRafyAppeal)) {
          try {
            oculusInterceptor.mPref.get().prefs.putBoolean("meta_account_violation_rafy_appeal", true);
          } catch (Exception e) {
            Logger2.errorf(tag, e, "Failed to set meta_account_violation_rafy_appeal preference");
          }
          rafyMessage = "User's meta account has rafy appeal";
        } else {
          try {
            oculusInterceptor.mPref.get().prefs.putBoolean("meta_account_violation_rafy_appeal", false);
          } catch (Exception e) {
            Logger2.errorf(tag, e, "Failed to set meta_account_violation_rafy_appeal preference");
          }
          rafyMessage = "User's meta account has no rafy appeal";
        }
        Logger2.i(tag, rafyMessage);
        if (checkpointType != null
            && OculusAuthorizationInterceptor.SALSA_CHECKPOINT_TYPE_HEADER_VALUES.contains(checkpointType)) {
          try {
            oculusInterceptor.mPref.get().prefs.putString("meta_account_checkpoint_type", checkpointType);
          } catch (Exception e) {
            Logger2.errorf(tag, e, "Failed to set meta_account_checkpoint_type preference");
          }
          Logger2.i(tag, "User's meta account is enrolled in checkpoint %s", checkpointType);
        } else {
          isCheckpointed = hasViolation;
        }
        try {
          JSONObject options = OculusAuthorizationInterceptor.readResponseJson(response);
          String traceId = responseHeaders.get("x-fb-trace-id");
          if (traceId == null) {
            traceId = "null";
          }
          String requestId = responseHeaders.get("x-fb-request-id");
          if (requestId == null) {
            requestId = "null";
          }
          // checkpoint_headers stays an empty JSON object unless the account counts as
          // checkpointed.
          JSONObject checkpointHeaders = ObjectFactory.newJsonObject();
          if (isCheckpointed) {
            String violationTypeHeader = responseHeaders.get("x-meta-violation-type");
            String violationTypeValue = violationTypeHeader == null ? "null" : violationTypeHeader;
            String checkpointHeader = responseHeaders.get("x-meta-checkpoint");
            String checkpointValue = checkpointHeader != null ? checkpointHeader : "null";
            checkpointHeaders.put("x-meta-violation-type", violationTypeValue);
            checkpointHeaders.put("x-meta-checkpoint", checkpointValue);
          }
          String hmdLogoutHeader = responseHeaders.get("x-meta-hmd-logout");
          String hmdLogoutValue = hmdLogoutHeader == null ? "null" : hmdLogoutHeader;
          AuthLogger logger = oculusInterceptor.mLogger.get();
          AuthAction action = oculusInterceptor.mLogger.get().newAction("AUTO_LOGOUT");
          // Twelve slots hold six key/value pairs, which matches the entry count of 6 passed to
          // mapOf.
          Object[] keysAndValues = new Object[12];
          keysAndValues[0] = "options";
          keysAndValues[1] = options;
          keysAndValues[2] = "fbtrace_id";
          keysAndValues[3] = traceId;
          keysAndValues[4] = "www_request_id";
          keysAndValues[5] = requestId;
          keysAndValues[6] = "is_meta_account_checkpointed";
          Boolean checkpointed = isCheckpointed;
          ValueChecks.checkEntryNotNull("options", options);
          ValueChecks.checkEntryNotNull("is_meta_account_checkpointed", checkpointed);
          keysAndValues[7] = checkpointed;
          keysAndValues[8] = "checkpoint_headers";
          keysAndValues[9] = checkpointHeaders;
          keysAndValues[10] = "hmd_logout_header";
          keysAndValues[11] = hmdLogoutValue;
          logger.reportAction(action, null, ValueChecks.mapOf(keysAndValues, 6));
        } catch (JSONException | IOException e) {
          // A failure while building the report is only logged; credentials are cleared
          // regardless.
          Logger2.errorf(tag, e, "Error processing response while reporting AUTO_LOGOUT action");
        }
        // Credentials are cleared before the listeners run, so every listener sees the logged-out
        // state.
        oculusInterceptor.mAuthDatastoreProvider.get().clearCredentials();
        Iterator iterator = ScopedInjectors.getSet(FeatureFlags.LOGOUT_LISTENERS).iterator();
        // Each logout listener is a Runnable, run once the credentials are cleared.
        while (iterator.hasNext()) {
          ((Runnable) iterator.next()).run();
        }
      }
    }
    return response;
  }

  public AuthorizationInterceptor(int unused) {}
}
