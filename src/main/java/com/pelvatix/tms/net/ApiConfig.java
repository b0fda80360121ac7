/*
 * Assembles the app's OkHttpClient with 60-second connect, read and write timeouts, an in-memory
 * per-host cookie jar that always appends the session access token, TLS from SslUtils, and the
 * platform hostname check. It also adds two application interceptors. RetryInterceptor runs first:
 * it stamps app, version, group and trace headers plus the plat and accessToken query parameters,
 * then retries failed responses. The logging interceptor after it sees that rewritten request on
 * every attempt.
 */
package com.pelvatix.tms.net;

import android.text.TextUtils;

import com.pelvatix.common.AppManager;
import com.pelvatix.util.DeviceUtils;
import com.pelvatix.util.Logger;
import com.pelvatix.common.util.SslUtils;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.util.AnalyticsReporter;
import com.pelvatix.tms.util.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiConfig {

    public static OkHttpClient createClient() {
        SslUtils.SslConfig sslConfig;
        try {
            sslConfig = SslUtils.createSslConfig(null, null, null);
        } catch (Exception e) {
            Logger.error("okhttp", "ssl", e);
            sslConfig = SslUtils.createSslConfig(null, null, null);
        }

        // 创建日志拦截器，输出请求和响应内容，可设置日志级别[BODY|HEADERS|BASIC]
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String message) {
                // 隐去 URL 中的 accessToken
                Logger.debug("okhttp", message.replaceAll("accessToken=[^&\\s]*", "accessToken=***"));
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                // 处理cookie
                .cookieJar(new CookieJar() {

                    // Cookies are keyed by host name only and kept in memory for the lifetime of
                    // this client.
                    private final ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Replaces the host's whole list, so cookies from an earlier response that
                        // this one omits are dropped.
                        cookieStore.put(url.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> oldCookies = cookieStore.get(url.host());
                        // A fresh list, so appending the token cookie never changes the stored
                        // one.
                        List<Cookie> cookies = new ArrayList<>();
                        if (!CommonUtils.isEmptyCollection(oldCookies)) {
                            cookies.addAll(oldCookies);
                        }

                        // 额外添加 cookie 认证头
                        Cookie cookie = Cookie.parse(url, "access_token=" + SessionManager.getAccessToken());
                        cookies.add(cookie);

                        // 只记录 cookie 数量，不记录其值
                        Logger.debug("okhttp", "cookies: " + cookies.size());

                        return cookies;
                    }
                })
                .sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager)
                // 校验主机名
                .hostnameVerifier((hostname, session) -> verifyHostname(hostname, session))
                .addInterceptor(new RetryInterceptor(1))
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    private static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * 请求重试拦截器
     */
    private static class RetryInterceptor implements Interceptor {
        /**
         * 最大重试次数
         */
        int maxRetries;

        RetryInterceptor(int maxRetries) {
            this.maxRetries = maxRetries;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // 在这里对request作操作
            Request request = chain.request().newBuilder()
                    // 添加app标识
                    .addHeader("app_c", "android_tms")
                    // 添加版本号
                    .addHeader("app_v", DeviceUtils.getVersionName(AppManager.application))
                    // 明确指定字符集
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .addHeader("groupID", String.valueOf(SessionManager.getGroupId()))
                    .addHeader("traceID", UUID.randomUUID().toString())
                    .build();

            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            urlBuilder.addQueryParameter("plat", "1");
            // 增加 accessToken 参数
            if (!TextUtils.isEmpty(SessionManager.getAccessToken())) {
                urlBuilder.addQueryParameter("accessToken", SessionManager.getAccessToken());
            }

            request = request.newBuilder().url(urlBuilder.build()).build();

            // An IOException from proceed is not caught here, so network failures propagate
            // without a retry and skip the analytics report.
            Response response = chain.proceed(request);
            // 已重试次数
            int retryCount = 0;
            // 如果响应结果不成功，做重试处理
            while (!response.isSuccessful() && retryCount < maxRetries) {
                retryCount++;
                // The discarded response must be closed before proceeding again, or its connection
                // is not released.
                response.close();
                // 重试请求
                response = chain.proceed(request);
            }

            // Reported once per call, after the retries end, using the path of the original
            // incoming request.
            AnalyticsReporter.reportEvent(chain.request().url().encodedPath());

            return response;
        }
    }
}
