/*
 * Derives every server address from one environment name. setEnvironment must run before the hosts
 * are read, as TmsApplication does in onCreate.
 */
package com.pelvatix.tms.config;

import com.pelvatix.util.PreferenceUtils;

/**
 * 服务器环境配置：rap / dohko / vip / scm 为各环境的服务器，mine 为 HostDialog 中填写的自定义服务器（my_host）。
 */
public class ServerConfig {

    public static final String DEFAULT_ENV = "dohko";

    /**
     * TMS 接口地址
     */
    public static String apiHost;

    private static String portalHost;

    private static String ossHost;

    public static void setEnvironment(String env) {
        String host;
        if ("mine".equals(env)) {
            host = PreferenceUtils.get("my_host", "");
        } else {
            host = "https://" + env + ".tms.example";
        }
        // All three hosts get the same base with a trailing slash.
        apiHost = host + "/";
        portalHost = host + "/";
        ossHost = host + "/";
    }

    /**
     * 轨迹、温湿度接口地址
     */
    public static String getPortalHost() {
        return portalHost;
    }

    /**
     * 图片地址前缀
     */
    public static String getOssHost() {
        return ossHost;
    }
}
