/*
 * Checks decoded HttpResult envelopes, turning a null body or a failed result into an
 * ApiException. It also unwraps data from envelopes that pass.
 */
package com.pelvatix.tms.net.api;

import android.text.TextUtils;

import com.pelvatix.tms.TmsApplication;
import com.pelvatix.tms.module.HttpResult;
import com.pelvatix.tms.net.ApiException;

public class ResponseMapper {

    public static <T, E extends HttpResult<T>> E checkResult(E body) {
        if (body == null) {
            throw ApiException.builder()
                    .type(ApiException.ErrorType.ERROR)
                    .title("001")
                    .detail("没有返回任何数据")
                    .build();
        }

        // Passes if either the code is "000" or isSuccess() is true. Otherwise, for example with
        // code "90000107", the message is replaced with the re-login text and
        // TmsApplication::onSessionExpired becomes the callback. Other codes keep the server msg
        // and get no callback.
        if (!"000".equals(body.getCode()) && !body.isSuccess()) {
            throw ApiException.builder()
                    .type(ApiException.ErrorType.FAIL)
                    .title(body.getCode())
                    .detail(isSessionExpired(body.getCode()) ? "登录已过期，请重新登录" : body.getMsg())
                    .callback(isSessionExpired(body.getCode()) ? TmsApplication::onSessionExpired : null)
                    .build();
        }

        return body;
    }

    private static boolean isSessionExpired(String code) {
        return TextUtils.equals(code, "90000106") ||
                TextUtils.equals(code, "90000107") ||
                TextUtils.equals(code, "90000108");
    }

    /**
     * Dereferences body, so it relies on checkResult having rejected null.
     */
    public static <T> T extractData(HttpResult<T> body) {
        return body.getData();
    }
}
