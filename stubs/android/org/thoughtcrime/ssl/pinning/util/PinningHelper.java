// Stand-in for AndroidPinning's PinningHelper (the app reads a variant of it: the factory and its pin list,
// which the served library lacks): an HttpClient that accepts a server only when one key of its chain is pinned.
package org.thoughtcrime.ssl.pinning.util;

import android.content.Context;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PinningHelper {

    /** The socket factory of the last pinned client; mPinsList holds its pins. */
    public PinnedSocketFactory factory;

    /** Pins are hex SHA-1 hashes of the servers' public keys (SubjectPublicKeyInfo). */
    public HttpClient getPinnedHttpClient(Context context, String[] pins) {
        try {
            factory = new PinnedSocketFactory(pins);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("https", factory.socketFactory, 443));
            BasicHttpParams params = new BasicHttpParams();
            return new DefaultHttpClient(new SingleClientConnManager(params, registry), params);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class PinnedSocketFactory {
        public final ArrayList<String> mPinsList;
        final SSLSocketFactory socketFactory;

        PinnedSocketFactory(String[] pins) throws Exception {
            mPinsList = new ArrayList<>(Arrays.asList(pins));
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            final X509TrustManager system = (X509TrustManager) tmf.getTrustManagers()[0];
            X509TrustManager pinning = new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    throw new CertificateException("Client certificates not supported");
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    system.checkServerTrusted(chain, authType);
                    for (X509Certificate certificate : chain) {
                        if (mPinsList.contains(sha1Hex(certificate.getPublicKey().getEncoded())))
                            return;
                    }
                    throw new CertificateException("No pinned key in the server's chain");
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return system.getAcceptedIssuers();
                }
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{pinning}, null);
            socketFactory = new SSLSocketFactory(sslContext, SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        }

        static String sha1Hex(byte[] data) throws CertificateException {
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest(data))
                    hex.append(String.format("%02x", b & 0xff));
                return hex.toString();
            } catch (Exception e) {
                throw new CertificateException(e);
            }
        }
    }
}
