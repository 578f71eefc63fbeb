package org.selmeren.core.scs.nictor;

import org.selmeren.core.scs.AbstractDataHandler;
import org.selmeren.core.scs.DataHolder;

public class NICTORQueryDataHandler extends AbstractDataHandler {
	

	@Override
	public boolean isValid(Object data) {
		System.err.println("in isValid NICTORQueryDatahandler");
		
		boolean valid = true;
		return valid;
	}

	@Override
	public DataHolder process(Object data) {
		System.err.println("in process NICTORQueryDataHandler");
		
		DataHolder eachRow = new DataHolder();
		
		return eachRow;
	}
	


	public static void main(String[] args) {
		return;
	}

}
