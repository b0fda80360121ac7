/*
 * Builds the matching SSLSocketFactory and X509TrustManager that an OkHttp client takes.
 * createSslConfig first makes trust managers from the given certificate streams, or from the
 * platform defaults, and picks the first X509 one. It then loads optional client keys from a BKS
 * store and initialises a single TLS SSLContext with both. Each stream it reads is closed here, so
 * callers must not reuse it afterwards. Any security or I/O failure surfaces as one
 * IllegalStateException.
 */
package com.pelvatix.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 构建 OkHttp 使用的 SSL 配置：
 * certificates 为空时使用系统默认的信任证书，否则只信任给定的证书；
 * bksFile 不为空时用 password 加载客户端证书（双向认证）。
 */
public class SslUtils {

    /**
     * Holds two results that must be used together: the socket factory and the same trust manager
     * its context was initialised with.
     */
    public static class SslConfig {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SslConfig createSslConfig(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            // The chosen trust manager is both passed to the context and stored in the config, so
            // the pair handed to OkHttp stays consistent.
            X509TrustManager trustManager = chooseTrustManager(createTrustManagers(certificates));
            KeyManager[] keyManagers = createKeyManagers(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers leave key selection to the installed provider defaults, and a null
            // SecureRandom uses the default random source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            SslConfig config = new SslConfig();
            config.sslSocketFactory = sslContext.getSocketFactory();
            config.trustManager = trustManager;
            return config;
        } catch (GeneralSecurityException | IOException e) {
            // Checked failures are wrapped, so callers deal with one unchecked type that still
            // carries the cause.
            throw new IllegalStateException("SSL config failed", e);
        }
    }

    private static TrustManager[] createTrustManagers(InputStream[] certificates)
            throws GeneralSecurityException, IOException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null or empty array falls back to the platform's default trusted roots, because the
        // factory is initialised with a null KeyStore.
        if (certificates == null || certificates.length == 0) {
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        }
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream creates an empty store, so only the given certificates end up
        // trusted.
        keyStore.load(null, null);
        int index = 0;
        for (InputStream in : certificates) {
            // Null entries are skipped and do not use up an alias number.
            if (in == null) {
                continue;
            }
            try {
                Certificate certificate = certificateFactory.generateCertificate(in);
                // Aliases count only the certificates actually added. For example, streams {a,
                // null, b} give cert_0 and cert_1.
                keyStore.setCertificateEntry("cert_" + index++, certificate);
            } finally {
                // Each stream is closed even when parsing it throws.
                in.close();
            }
        }
        factory.init(keyStore);
        return factory.getTrustManagers();
    }

    private static KeyManager[] createKeyManagers(InputStream bksFile, String password)
            throws GeneralSecurityException, IOException {
        // A client key store is set up only when both the stream and the password are present.
        if (bksFile == null || password == null) {
            return null;
        }
        // The client store is always read as BKS, whatever the platform default key store type is.
        KeyStore clientKeyStore = KeyStore.getInstance("BKS");
        try {
            clientKeyStore.load(bksFile, password.toCharArray());
        } finally {
            bksFile.close();
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The same password unlocks both the store and the private keys inside it.
        factory.init(clientKeyStore, password.toCharArray());
        return factory.getKeyManagers();
    }

    /**
     * Returns the first X509TrustManager in array order and fails if there is none.
     */
    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }
}
