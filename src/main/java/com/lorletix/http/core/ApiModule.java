/*
 * Supplies the app's OkHttpClient instances to the injector: a P2P client, an application-scoped
 * base client, a logged-out client, and an application-scoped client whose DNS returns IPv6
 * addresses. The first three start from the FeatureFlags.BASE_CLIENT client and add endpoint,
 * token and interceptor setup. Each then passes its builder to setupSslSocketFactory, and the base
 * and logged-out clients also pass it to setupJestE2EProxy. Both helpers do nothing outside debug
 * builds or when their system property does not turn them on. Because the proxy helper runs
 * second, its socket factory is the last one set on the builder. Every token provider here looks
 * up FeatureFlags.PROVIDER through Ultralight.A01 on each get() call.
 */
package com.lorletix.http.core;

import app.core.AppContext;
import app.core.BaseTrustManager;
import app.core.Checks;
import app.core.CommonUtils;
import app.core.DefaultInterceptor;
import app.core.DebugTrustManager;
import app.core.FeatureFlags;
import app.core.HttpUtil;
import app.core.InjectorContext;
import app.core.Logger2;
import app.core.ObjectFactory;
import app.core.Provider;
import app.core.TrustAllManager;
import app.core.UrlConfigurator;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemProperties;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.InjectorModule;
import com.facebook.inject.ProviderMethod;
import com.facebook.inject.ScopedOn;
import com.facebook.inject.Ultralight;
import com.lorletix.common.systemprop.debug.graphapirecord.GraphApiRecordHelper;
import com.lorletix.http.core.annotations.BaseHttpClient;
import com.lorletix.http.core.annotations.CustomLoggedOutHttpClient;
import com.lorletix.http.core.annotations.CustomP2PHttpClient;
import com.lorletix.http.core.interceptor.ApiInterceptor;
import com.lorletix.http.core.interceptor.GzipInterceptor;
import com.lorletix.http.core.interceptor.NoSuchElementExceptionInterceptor;
import com.lorletix.http.core.interceptor.NpeExceptionHandlerInterceptor;
import com.lorletix.http.core.interceptor.debug.DebugGraphApiRecordInterceptor;
import com.lorletix.http.core.interceptor.debug.JestE2EProxyRedirectionInterceptor;
import com.lorletix.http.core.util.CustomApiEndpointValidator;
import com.lorletix.http.metaclient.MetaHttpClient;
import com.lorletix.util.device.DeviceUtils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

@Nullsafe(Nullsafe.Mode.LOCAL)
@InjectorModule
public class ApiModule {


	public static final String TAG = "ApiModule";
	public InjectorContext _UL_mScopeAwareInjector;

	/**
	 * Builds the P2P http client. Its endpoints are checked by
	 * {@link CustomApiEndpointValidator}; the JestE2E proxy is not set up here.
	 */
	@CustomP2PHttpClient
	@ProviderMethod
	public static OkHttpClient createP2PHttpClient() {
		final OkHttpClient base = CommonUtils.getValue(FeatureFlags.BASE_CLIENT);
		final Application application = AppContext.get();
		final PackageInfo packageInfo = CommonUtils.getValue(FeatureFlags.PACKAGE_INFO);
		final String baseUrl = Ultralight.A01(FeatureFlags.API_URL);
		final P2PTokenProvider tokenProvider = new P2PTokenProvider();
		final Protocol buildProtocol = Ultralight.A01(FeatureFlags.PROTOCOL);
		// The builder starts from base's settings, so base itself is never changed by the steps
		// below.
		final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder(base);
		// The flag's protocol comes first, with HTTP/1.1 kept as the fallback. OkHttp rejects a
		// protocol list that lacks HTTP/1.1 or holds a null, so the flag must resolve to a
		// non-null protocol.
		final List<Protocol> protocols = Arrays.asList(buildProtocol, Protocol.HTTP_1_1);
		httpClientBuilder.protocols(CommonUtils.immutableCopy(protocols));
		CustomApiEndpointValidator.validate(httpClientBuilder);
		DefaultInterceptor.configureDefaults(
				application, packageInfo, baseUrl, tokenProvider, httpClientBuilder);
		setupSslSocketFactory(httpClientBuilder);

		return new OkHttpClient(httpClientBuilder);
	}


	/**
	 * Builds the base http client.
	 */
	@BaseHttpClient
	@ProviderMethod
	@ScopedOn(Application.class)
	public static OkHttpClient createBaseHttpClient() {
		final OkHttpClient base = CommonUtils.getValue(FeatureFlags.BASE_CLIENT);
		final Application application = AppContext.get();
		final PackageInfo packageInfo = CommonUtils.getValue(FeatureFlags.PACKAGE_INFO);
		final String baseUrl = Ultralight.A01(FeatureFlags.API_URL);

		// The token is read each time the provider is asked, not once when the client is built.
		final TokenProvider tokenProvider = new TokenProvider();

		final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder(base);
		DefaultInterceptor.configureDefaults(
				application, packageInfo, baseUrl, tokenProvider, httpClientBuilder);
		setupSslSocketFactory(httpClientBuilder);
		setupJestE2EProxy(httpClientBuilder);
		return new OkHttpClient(httpClientBuilder);
	}


	/**
	 * On debug builds with the JestE2E system property set, trusts all
	 * certificates and redirects requests through the configured proxy and
	 * sandbox endpoint.
	 */
	@SuppressLint("CatchGeneralException")
	public static void setupJestE2EProxy(OkHttpClient.Builder builder) {
		// On release builds the method falls through and leaves the builder unchanged.
		if (CommonUtils.isDebugBuild()) {
			// This stays empty unless the x2p property has text, and the interceptor then receives
			// the empty string.
			String x2pProxyUrl = "";
			String property = CommonUtils.getProperty("persist.ovr.e2e.running");
			// Only the exact, case-sensitive value "true" enables the redirection.
			if (!property.equals("true")) {
				return;
			}
			Logger2.i(TAG, "JestE2E ProxyRedirection enabled");
			try {
				Logger2.i("JestE2EProxyRedirector", "setupJestE2EProxy_INSECURE_FOR_DEBUGGING_ONLY");
				// CLEARTEXT is listed next to MODERN_TLS so that plain-http proxy or sandbox URLs
				// can still connect.
				builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
				// The cast is inside the try, so a first trust manager that is not an
				// X509TrustManager surfaces as the wrapped runtime exception below.
				builder.sslSocketFactory(JestE2EProxyRedirector.sSSLSocketFactory,
						(X509TrustManager) JestE2EProxyRedirector.sTrustAllCerts[0]);
				builder.hostnameVerifier((hostname, session) -> true);
				String httpProxy = SystemProperties.get("persist.ovr.e2e.http_proxy");
				CommonUtils.applyProxy(httpProxy, builder);
				String sandboxUrl = SystemProperties.get("persist.ovr.e2e.sandbox_url");
				// With no sandbox URL, the TLS, hostname and proxy settings above still apply, but
				// no redirection interceptor is added.
				if (!sandboxUrl.isEmpty()) {
					String x2pProperty = SystemProperties.get("persist.ovr.e2e.x2p_proxy_url");
					if (!x2pProperty.isEmpty()) {
						x2pProxyUrl = x2pProperty;
					}
					JestE2EProxyRedirectionInterceptor interceptor =
							new JestE2EProxyRedirectionInterceptor(sandboxUrl, x2pProxyUrl);
					// Appended after any interceptors already on the builder, so it runs after
					// them in the application chain.
					builder.interceptors().add(interceptor);
					Logger2.i("JestE2EProxyRedirector",
							"Setting base URL to sandbox end point = %s x2pProxyUrl = %s", sandboxUrl, x2pProxyUrl);
					return;
				}
			} catch (Exception e) {
				// Any failure here makes the provider method throw rather than return a
				// half-configured client.
				throw ObjectFactory.newRuntimeException(
						"failed to setup proxy redirection", e);
			}
		}
	}

	/**
	 * Builds the http client used while logged out.
	 */
	@ProviderMethod
	@CustomLoggedOutHttpClient
	public static OkHttpClient createLoggedOutHttpClient() {

		final OkHttpClient base = CommonUtils.getValue(FeatureFlags.BASE_CLIENT);
		final Context context = AppContext.get();
		final PackageInfo packageInfo = CommonUtils.getValue(FeatureFlags.PACKAGE_INFO);
		// This client points at the logged-out URL flag instead of FeatureFlags.API_URL.
		final String baseUrl = Ultralight.A01(FeatureFlags.LOGGED_OUT_URL);

		final Provider tokenProvider = new Provider() {
			@Override
			public final Object get() {
				return Ultralight.A01(FeatureFlags.PROVIDER);
			}
		};

		final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder(base);
		UrlConfigurator.applyBaseUrl(baseUrl, httpClientBuilder);
		final String userAgent = Checks.concat("[FBPN/", context.getPackageName(), "-LoggedOut]");
		httpClientBuilder.addInterceptor(
				new ApiInterceptor(
						DeviceUtils.getPaddedAndroidId(context),
						userAgent,
						tokenProvider,
						packageInfo != null ? packageInfo.versionCode : -1));
		// Application interceptors run in the order they are added: ApiInterceptor first, then
		// these four, then the optional record interceptor last.
		httpClientBuilder.addInterceptor(new NoSuchElementExceptionInterceptor(0));
		httpClientBuilder.addInterceptor(new GzipInterceptor(0));
		httpClientBuilder.addInterceptor(new DefaultInterceptor());
		httpClientBuilder.addInterceptor(new NpeExceptionHandlerInterceptor(0));
		// The recording interceptor is only added when the debug GraphQL record helper reports it
		// enabled.
		if (GraphApiRecordHelper.isGraphApiRecordEnabled()) {
			DebugGraphApiRecordInterceptor interceptor = new DebugGraphApiRecordInterceptor(0);
			httpClientBuilder.interceptors().add(interceptor);
		}

		setupSslSocketFactory(httpClientBuilder);
		setupJestE2EProxy(httpClientBuilder);

		return new OkHttpClient(httpClientBuilder);
	}


	/**
	 * Builds an http client whose DNS lookups return IPv6 addresses, with
	 * IPv4 results mapped into IPv6.
	 */
	@MetaHttpClient
	@ProviderMethod
	@ScopedOn(Application.class)
	public static OkHttpClient createMetaHttpClient() {
		// This client starts from FeatureFlags.META_CLIENT and gets no token, interceptor, debug
		// SSL or proxy setup, only the custom DNS.
		final OkHttpClient base = CommonUtils.getValue(FeatureFlags.META_CLIENT);
		final Ipv6MappingDns dnsResolver = new Ipv6MappingDns();
		final OkHttpClient.Builder builder = new OkHttpClient.Builder(base);
		builder.dns(dnsResolver);
		return new OkHttpClient(builder);
	}


	/**
	 * On debug builds with the debug on-demand token property set, installs a
	 * trust manager that accepts all certificates.
	 */
	public static void setupSslSocketFactory(OkHttpClient.Builder httpClientBuilder) {

		if (!CommonUtils.isDebugBuild()) {
			return;
		}
		// Only the length of the property value is checked, through CommonUtils.isPositive; its
		// content is never inspected.
		int length = CommonUtils.getProperty("diagnostics.debug.ondemand_token").length();
		if (CommonUtils.isPositive(length)) {

			BaseTrustManager trustManager = new TrustAllManager();
			// The accept-all manager is wrapped in DebugTrustManager and passed as a one-element
			// array.
			X509TrustManager[] trustAllCerts = new X509TrustManager[]{new DebugTrustManager(trustManager)};
			try {
				HttpUtil.configureTrustManagers(httpClientBuilder, trustAllCerts);
			} catch (KeyManagementException e) {
				throw ObjectFactory.newRuntimeException("failed to setup ssl socket factory", e);
			} catch (NoSuchAlgorithmException e) {
				throw ObjectFactory.newRuntimeException("failed to setup ssl socket factory", e);
			}
		}
	}

	/**
	 * The base client's provider. It re-reads FeatureFlags.PROVIDER on every get(), with no
	 * caching in this class.
	 */
	public static class TokenProvider implements Provider {
		@Override
		public final Object get() {
			return Ultralight.A01(FeatureFlags.PROVIDER);
		}
	}

	/**
	 * The same lookup as TokenProvider, kept as its own type for the P2P client.
	 */
	public static class P2PTokenProvider implements Provider {
		@Override
		public final Object get() {
			return Ultralight.A01(FeatureFlags.PROVIDER);
		}
	}

	/**
	 * DNS resolver that returns every address for a host as IPv6, keeping the order the system
	 * gave.
	 */
	public static class Ipv6MappingDns implements Dns {
		@Override
		public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
			// A null hostname becomes an UnknownHostException instead of a lookup call.
			if (hostname != null) {
				try {
					InetAddress[] addresses = InetAddress.getAllByName(hostname);
					List<InetAddress> results = ObjectFactory.newArrayList();
					for (InetAddress inetAddress : addresses) {
						if (!(inetAddress instanceof Inet6Address)) {
							// Map the IPv4 address into an IPv4-mapped IPv6 address (::ffff:a.b.c.d).
							byte[] mapped = new byte[16];
							mapped[10] = -1;
							mapped[11] = -1;
							byte[] address = inetAddress.getAddress();
							// Copies exactly four bytes, the length of an IPv4 address.
							System.arraycopy(address, 0, mapped, 12, 4);
							// InetAddress.getByAddress would turn these mapped bytes back into an
							// Inet4Address, while this Inet6Address factory keeps the IPv6 form.
							// Scope id 0 means no scope.
							inetAddress = Inet6Address.getByAddress(null, mapped, 0);
						}
						results.add(inetAddress);
					}
					return results;
				} catch (NullPointerException e) {
					UnknownHostException unknownHostException = new UnknownHostException(CommonUtils.concat("Broken system behaviour for dns lookup of ", hostname, ObjectFactory.newStringBuilder()));
					unknownHostException.initCause(e);
					throw unknownHostException;
				}
			} else {
				throw new UnknownHostException("hostname == null");
			}
		}
	}
}
