/*
 * Listener result codes: 0 is success, the rest name failures.
 */
package com.melvetro.unisdk.utils;

public final class UniErrCode {
	public static final int COMMON_SUCCESS = 0;
	public static final int PAY_FAILED = 1;
	public static final int LOGIN_RESULT_NULL = 2;
	public static final int LOGIN_RESULT_FAILED = 3;
}
