/*
 * Sends one blocking form POST and returns the reply body decoded as UTF-8. Android does not allow
 * network calls on the main thread, so callers have to run this from a background task.
 */
package com.privetix.ppp.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求
 */
public class HttpUtil {

	/**
	 * Milliseconds, used for both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * 以表单（UTF-8）方式 POST params 到 url。成功时返回应答正文，连接失败或状态码不是 200 时返回 null。
	 */
	public static String postConnection(String url, String params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			byte[] body = (params == null ? "" : params).getBytes("UTF-8");
			// Fixed-length streaming sends a Content-Length header and avoids buffering the body.
			// It has to be set before getOutputStream is called.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Any status other than 200, even 201 or 204, returns null, the same result as a
			// thrown exception.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Logger.d("HttpUtil", "POST " + url + " -> " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int len;
			while ((len = in.read(b)) != -1) {
				buffer.write(b, 0, len);
			}
			in.close();
			return new String(buffer.toByteArray(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, including the early null returns, so the connection is
				// always disconnected.
				conn.disconnect();
			}
		}
	}
}
