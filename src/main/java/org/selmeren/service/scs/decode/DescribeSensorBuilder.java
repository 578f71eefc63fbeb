package org.selmeren.service.scs.decode;

import java.util.Iterator;

import org.jdom.Element;
import org.jdom.Namespace;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.scs.OutputFormat;
import org.selmeren.service.scs.encode.BaseXMLBuilder;

/**
 * Reads a DescribeSensor request: one TypeName element (OWS namespace) per sensor id asked for,
 * and optional version and outputFormat attributes, e.g.
 * &lt;DescribeSensor xmlns="http://www.opengis.net/ows" version="0.1"&gt;&lt;TypeName&gt;42&lt;/TypeName&gt;&lt;/DescribeSensor&gt;
 */
public class DescribeSensorBuilder {

	private static final Namespace OWS = DecodeUtil.getNamespace( BaseXMLBuilder.OWS );

	public DescribeType buildDescribeType( Element element )
	{
		DescribeType request = new DescribeType();

		if( null != element.getAttributeValue( "version" ) )
			request.setVersion( element.getAttributeValue( "version" ) );
		if( null != element.getAttributeValue( "outputFormat" ) )
			request.setOutputFormat( OutputFormat.get( element.getAttributeValue( "outputFormat" ) ) );

		Iterator it = element.getChildren( "TypeName", OWS ).iterator();
		while( it.hasNext() )
			request.addType( ( (Element)it.next() ).getTextTrim() );

		return request;
	}
}
