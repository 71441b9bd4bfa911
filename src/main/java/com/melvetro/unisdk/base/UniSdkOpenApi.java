package com.melvetro.unisdk.base;

import android.content.Context;

import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.utils.UniSdkLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * Entry to the uni config: the assets file uniconfig.properties, read once into PlatformConfig.
 */
public final class UniSdkOpenApi {

	private static final UniSdkOpenApi instance = new UniSdkOpenApi();
	private boolean loaded = false;

	public static UniSdkOpenApi GetInstance() {
		return instance;
	}

	/** The config's value for key, or null when it has none. */
	public synchronized String getUniConfig(Context ctx, String key) {
		if (!loaded) {
			try (InputStream in = ctx.getAssets().open("uniconfig.properties")) {
				PlatformConfig.getInstance().load(in);
				loaded = true;
			} catch (IOException e) {
				UniSdkLog.e("UniSdk", "uniconfig.properties: " + e);
			}
		}
		return PlatformConfig.getInstance().getData(key, null);
	}
}
