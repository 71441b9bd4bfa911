/*
 * One Properties table shared by all callers; load adds the stream's entries over any earlier
 * ones, and getData gives defValue for an absent key.
 */
package com.melvetro.unisdk.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The uni config's values, loaded by UniSdkOpenApi.getUniConfig.
 */
public final class PlatformConfig {

	private static final PlatformConfig instance = new PlatformConfig();
	private final Properties values = new Properties();

	public static PlatformConfig getInstance() {
		return instance;
	}

	public void load(InputStream in) throws IOException {
		values.load(in);
	}

	public String getData(String key, String defValue) {
		return values.getProperty(key, defValue);
	}
}
