/*
 * Builds an identifier element with a name attribute and Term children, which IdentifierList
 * appends.
 */
package org.selmeren.model.sensorml;

import org.jdom.Attribute;
import org.jdom.Element;

public class Identifier {
	private Term term;
	private String identifierName;
	private Element identifier;
	private Attribute name;
	
	public Identifier(){
		super();
		this.identifier = new Element ("identifier");
	}
	
	public Element getIdentifier() {
		return this.identifier;
	}
	
	/**
	 * Appends the Term's own element, so later qualifier or content changes still show; each call
	 * adds another child.
	 */
	public void setTerm (Term cterm){
		this.term = cterm;
		this.identifier.addContent(term.getTerm());
	}
	
	public Term getTerm(){
		return this.term;
	}
	
	/**
	 * A later call replaces the name attribute rather than adding a second one.
	 */
	public void setName (String cname){
		this.identifierName = cname;
		this.name= new Attribute("name",this.identifierName);
		this.identifier =this.identifier.setAttribute(name);		
	}
	
	public String getName () {
		return this.identifierName;
	}

}
