// Stand-in for the maker's tracing library, which can't be had: writes each trace to standard output.
package com.ibm.ftt.common.tracing;

public class Trace {

	public static void trace(Object source, String traceId, int level, String message) {
		System.out.println("[" + traceId + "] " + message);
	}
}
