/*
 * Accepts every input as valid and answers each process call with a new DataHolder that ignores
 * the input, logging both calls to standard error.
 */
package org.selmeren.core.scs.nictor;

import org.selmeren.core.scs.AbstractDataHandler;
import org.selmeren.core.scs.DataHolder;

public class NICTORQueryDataHandler extends AbstractDataHandler {
	

	@Override
	public boolean isValid(Object data) {
		System.err.println("in isValid NICTORQueryDatahandler");
		
		return true;
	}

	@Override
	public DataHolder process(Object data) {
		System.err.println("in process NICTORQueryDataHandler");
		
		return new DataHolder();
	}
	


	public static void main(String[] args) {
		return;
	}

}
