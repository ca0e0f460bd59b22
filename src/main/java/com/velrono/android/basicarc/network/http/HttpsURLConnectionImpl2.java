/*
 * Opens HTTPS connections for the network layer through one lazily created shared instance.
 * getConnection parses the URL and connects directly, or through an HTTP proxy when the inherited
 * getInetSocketAddress returns an address. It then installs a fresh TLS socket factory and sets
 * 30-second timeouts and the user agent. Any exception while opening or preparing the connection
 * is printed and becomes a null return, so callers must check for null.
 */
package com.velrono.android.basicarc.network.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 用 HttpsURLConnection 实现的网络请求
 */
public final class HttpsURLConnectionImpl2 extends HttpURLConnectionImpl {

	/**
	 * Volatile so the double-checked locking in getInstance never hands another thread a
	 * half-constructed object.
	 */
	private static volatile IHttpClient instance;

	private HttpsURLConnectionImpl2() {

	}

	public static IHttpClient getInstance() {
		if (instance == null) {
			synchronized (HttpsURLConnectionImpl2.class) {
				// The second check inside the lock stops two threads that both passed the first
				// check from each creating an instance.
				if (instance == null)
					instance = new HttpsURLConnectionImpl2();
			}
		}
		return instance;
	}

	@Override
	public HttpURLConnection getConnection(String url) throws HttpException {
		HttpsURLConnection conn = null;
		try {
			URL reqUrl = new URL(url);
			InetSocketAddress addr = getInetSocketAddress();

			if (addr == null) {
				// The cast fails for a URL that does not open an HTTPS connection, such as plain
				// http. The exception is caught below and the method returns null.
				conn = (HttpsURLConnection) reqUrl.openConnection();
			} else {
				Proxy proxy = new Proxy(Proxy.Type.HTTP, addr);
				conn = (HttpsURLConnection) reqUrl.openConnection(proxy);
			}
			if (conn != null) {
				initSSLConnection(conn);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (conn == null)
			return null;

		// Prepare parameters
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);
		conn.addRequestProperty("User-Agent", NetworkUtils.getVelronoUserAgent());

		return conn;
	}

	private void initSSLConnection(HttpsURLConnection conn) throws IOException,
			KeyStoreException, NoSuchAlgorithmException, CertificateException,
			KeyManagementException {
		try {
			SSLContext sslcontext = SSLContext.getInstance("TLS");// 使用TLS安全连接
			// Null arguments make the context use the platform's default key managers, trust
			// managers and random source.
			sslcontext.init(null, null, null);
			conn.setSSLSocketFactory(sslcontext.getSocketFactory());
			// This setter is static, so it changes the hostname verifier for every
			// HttpsURLConnection the process opens afterwards, not only this one.
			HttpsURLConnection.setDefaultHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
