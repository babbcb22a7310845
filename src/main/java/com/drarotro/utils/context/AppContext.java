/*
 * Keeps the application context in a static field so code without a Context can reach it. init
 * also starts EventBusHelper tracking, and get returns null until init has run.
 */
package com.drarotro.utils.context;

import android.content.Context;

public class AppContext {

	private static Context appContext;

	public static void init(Context context) {
		AppContext.appContext = context.getApplicationContext();
		com.drarotro.utils.EventBusHelper.startTracking();
	}

	public static Context get() {
		return appContext;
	}

}
