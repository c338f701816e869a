/*
 * Creates a TLS SSLContext from an X509 trust manager and optional client key managers. It returns
 * the context's socket factory together with the trust manager, packed in SslParams, for an HTTP
 * client that needs both. Server certificates and the client key store arrive as streams, and each
 * stream is closed after it is read, even when reading it fails.
 */
package app.core.http.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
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
 * Builds the SSL socket factory that pins the server certificates and, where a client key store is
 * given, presents the client certificate.
 */
public class SslHelper {

    public static class SslParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * @param certificates the server certificates to trust (X.509); none trusts the system's
     * @param bksFile      the client key store (BKS), or null for no client certificate
     * @param password     the key store password
     */
    public static SslParams getSslParams(InputStream[] certificates, InputStream bksFile, String password) {
        // Any failure, from a bad certificate to a wrong key store password, is rethrown as an
        // unchecked IllegalStateException with the cause attached, so callers need no checked
        // exception handling.
        try {
            X509TrustManager trustManager = chooseTrustManager(certificates);
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // With a null key manager array, SSLContext uses its default key managers rather than
            // a client key store.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, new SecureRandom());
            SslParams params = new SslParams();
            params.sslSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            throw new IllegalStateException("SSL setup failed", e);
        }
    }

    private static X509TrustManager chooseTrustManager(InputStream[] certificates) throws Exception {
        KeyStore keyStore = null;
        // A key store is built only when certificates are given. Otherwise keyStore stays null,
        // and tmf.init(null) falls back to the system's default trust anchors.
        if (certificates != null && certificates.length > 0) {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty in-memory key store that the certificates are then added
            // to.
            keyStore.load(null);
            int index = 0;
            for (InputStream in : certificates) {
                try {
                    Certificate certificate = factory.generateCertificate(in);
                    // Aliases are the position in the array ("0", "1" and so on), so each
                    // certificate gets a distinct entry.
                    keyStore.setCertificateEntry(Integer.toString(index++), certificate);
                } finally {
                    closeQuietly(in);
                }
            }
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) throws Exception {
        if (bksFile == null) {
            return null;
        }
        try {
            // A null password becomes an empty char array, used both to open the key store and to
            // read its keys.
            char[] pass = password == null ? new char[0] : password.toCharArray();
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(clientKeyStore, pass);
            return kmf.getKeyManagers();
        } finally {
            closeQuietly(bksFile);
        }
    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
