/*
 * Global Logger holder; it starts as LoggerDefault, and setLogger swaps it for all later callers.
 */
package com.qd.jggl_app.threelib.photoview.log;

public final class LogManager {

	private static Logger logger = new LoggerDefault();

	public static void setLogger(Logger logger) {
		LogManager.logger = logger;
	}

	public static Logger getLogger() {
		return logger;
	}
}
