/*
 * Sends one form-encoded POST on an AsyncTask: addPart builds the body on the caller's thread
 * before execute, doInBackground posts it and reads the reply, and onPostExecute passes the body,
 * status and the caller's taskId to the listener.
 */
package com.melvetro.net;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POSTs a form to execute's url off the UI thread, then hands the reply's body and HTTP status to
 * the listener on the UI thread.
 */
public class WebTask extends AsyncTask<String, Void, String> {

	private final WebTaskListener listener;
	private final int taskId;
	private final StringBuilder body = new StringBuilder();
	/**
	 * Written on the worker thread and read in onPostExecute on the UI thread; it stays -1 when no
	 * response code was read.
	 */
	private volatile int statusCode = -1;

	public WebTask(Activity activity, WebTaskListener listener, int taskId) {
		this.listener = listener;
		this.taskId = taskId;
	}

	/**
	 * Appends across calls in map order; e.g. {a="x y"} then {b="1"} gives a=x+y&b=1.
	 */
	public void addPart(Map<String, String> parts) throws UnsupportedEncodingException {
		for (Map.Entry<String, String> p : parts.entrySet()) {
			if (body.length() > 0) body.append('&');
			body.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(p.getValue(), "UTF-8"));
		}
	}

	@Override
	protected String doInBackground(String... url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url[0]).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			// Read before getInputStream, which throws on an error status, so a 404 still reports
			// its code with a null body.
			statusCode = conn.getResponseCode();
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				in.transferTo(reply);
				return reply.toString("UTF-8");
			}
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) conn.disconnect();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		listener.onWebTaskFinish(taskId, result, statusCode);
	}
}
