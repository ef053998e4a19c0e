package app.core;

import com.lorletix.http.core.interceptor.RequestHeadersInterceptor;
import com.lorletix.http.headers.RequestHeaders;

/** Sends the headers every request of the app carries (the build version). */
public class HeaderInterceptor extends RequestHeadersInterceptor {
  public HeaderInterceptor() {
    super(RequestHeaders.DEFAULT_REQUEST_HEADERS);
  }
}
