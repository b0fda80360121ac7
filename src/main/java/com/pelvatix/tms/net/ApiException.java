/*
 * Unchecked error carrying a FAIL or ERROR type, a short title, and a detail text that also
 * becomes the exception message. It can also hold an optional no-argument Callback. Instances come
 * from the constructors or from Builder, and Builder is the only way to set the callback at
 * creation. withExtra attaches an arbitrary payload fluently.
 */
package com.pelvatix.tms.net;

public class ApiException extends RuntimeException {

    public enum ErrorType {
        /**
         * API服务器返回的错误码
         */
        FAIL,
        /**
         * 客户端错误
         */
        ERROR,
    }

    private final ErrorType type;

    /**
     * 标题
     */
    private String title;
    /**
     * 描述
     */
    private String detail;

    /**
     * 附加参数
     */
    private Object extra;
    /**
     * 回调函数
     */
    private Callback callback;

    /**
     * The two-string form defaults to FAIL. Adding a cause switches the default to ERROR.
     */
    public ApiException(String title, String detail) {
        this(ErrorType.FAIL, title, detail);
    }

    public ApiException(String title, String detail, Throwable cause) {
        this(ErrorType.ERROR, title, detail, cause);
    }

    public ApiException(ErrorType type, String title, String detail) {
        this(type, title, detail, null);
    }

    /**
     * detail is passed as the message, so getMessage() and getDetail() return the same text. cause
     * may be null.
     */
    public ApiException(ErrorType type, String title, String detail, Throwable cause) {
        super(detail, cause);
        this.type = type;
        this.title = title;
        this.detail = detail;
    }

    public ApiException withExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public ErrorType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * type starts as FAIL, so build() without type(...) yields a server-failure error. An unset
     * title, detail, cause or callback stays null.
     */
    public static class Builder {
        private ErrorType type = ErrorType.FAIL;
        private String title;
        private String detail;
        private Callback callback;
        private Throwable cause;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder detail(String detail) {
            this.detail = detail;
            return this;
        }

        public Builder cause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        public Builder type(ErrorType type) {
            this.type = type;
            return this;
        }

        public Builder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public ApiException build() {
            // The callback is set after construction because no constructor accepts it.
            ApiException apiException = new ApiException(type, title, detail, cause);
            apiException.setCallback(callback);
            return apiException;
        }
    }

    /**
     * 回调接口
     */
    public interface Callback {
        void onFunc();
    }
}
