/*
 * Pairs one feedback round's node-hit portion with its deviation value.
 */
package org.selmeren.core.scs.cache;

class Deviation{
	Double portion;
	Double value;
	
	public Deviation(Double portion,Double value){
		this.portion = portion;
		this.value = value;
	}
}
