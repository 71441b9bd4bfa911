package com.melvetro.net;

public interface WebTaskListener {
	/** On the UI thread; webResult is null when the request failed. */
	void onWebTaskFinish(int taskId, String webResult, int statusCode);
}
