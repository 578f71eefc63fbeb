package org.x2o.utility;

import java.util.logging.Logger;

/**
 * The one logger X2O writes its messages to.
 */
public class Log {

	private static Logger log = Logger.getLogger("org.x2o");

	public static Logger getLog() {
		return log;
	}
}
