/*
 * Lazily created singleton that converts a JDOM element or document into its W3C DOM counterpart,
 * building a new DOMOutputter for each call so no state is shared between conversions.
 */
package org.x2o.service;

import org.jdom.output.DOMOutputter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlConversionService {

	private static XmlConversionService instance = null;

	public static XmlConversionService getInstance() {
		if (instance == null) {
			instance = new XmlConversionService();
		}
		return instance;
	}

	private XmlConversionService() {
	}

	public Element convertJDomToDom(org.jdom.Element jdomEle)
			throws Exception {
		// Any failure inside DOMOutputter reaches the caller as an Exception.
		return (new DOMOutputter()).output(jdomEle);
	}

	public Document convertJDomToDom(org.jdom.Document jDomDoc)
			throws Exception {
		return (new DOMOutputter()).output(jDomDoc);
	}

}
