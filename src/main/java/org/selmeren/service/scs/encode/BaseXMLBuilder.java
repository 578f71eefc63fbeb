package org.selmeren.service.scs.encode;

import java.util.Iterator;

import org.jdom.Element;
import org.jdom.Namespace;
import org.selmeren.model.gml.base.AbstractGMLType;
import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.base.MetadataProperty;
import org.selmeren.model.gml.base.Name;
import org.selmeren.model.gml.base.SimpleLink;

/**
 * Writes what every GML object carries (id, description, names, metadata) and the association
 * attributes of properties. Elements are made without a prefix, like ObservationXMLBuilder's.
 */
public final class BaseXMLBuilder {

	public static final String OWS = "http://www.opengis.net/ows";

	public static final String GML = "http://www.opengis.net/gml";

	public static final String OGC = "http://www.opengis.net/ogc";

	/**
	 * Namespaced attributes need a prefix, so the link and schema attributes get one.
	 */
	public static final Namespace XLINK = Namespace.getNamespace("xlink", "http://www.w3.org/1999/xlink");

	public static final Namespace GML_ATTRIBUTE = Namespace.getNamespace("gml", GML);

	/**
	 * The id goes into a plain "id" attribute, which the clients look up by that name. Description,
	 * names and metadata are written only when present, so an object with only an id gets no child.
	 */
	public Element buildAbstractGML( Element elem, AbstractGMLType data )
	{
		if( null != data.getId() )
			elem.setAttribute( "id", data.getId() );

		if( null != data.getDescription() )
		{
			Element description = buildAssociationAttribute( new Element( "description", GML ), data.getDescription().getAttribute() );
			if( null != data.getDescription().getValue() )
				description.setText( data.getDescription().getValue() );
			elem.addContent( description );
		}

		Iterator it = data.getNames().iterator();
		while( it.hasNext() )
		{
			Name name = (Name)it.next();
			Element nameElem = new Element( "name", GML );
			if( null != name.getCodeSpaces() && name.getCodeSpaces().length() > 0 )
				nameElem.setAttribute( "codeSpace", name.getCodeSpaces() );
			if( null != name.getValue() )
				nameElem.setText( name.getValue() );
			elem.addContent( nameElem );
		}

		it = data.getMetadataProperties().iterator();
		while( it.hasNext() )
		{
			MetadataProperty property = (MetadataProperty)it.next();
			Element metadata = buildAssociationAttribute( new Element( "metaDataProperty", GML ), property.getAttribute() );
			if( null != property.getAbout() )
				metadata.setAttribute( "about", property.getAbout() );
			elem.addContent( metadata );
		}

		return elem;
	}

	/**
	 * Adds xlink:role and gml:remoteSchema when set; a null attribute leaves the element as it is.
	 */
	public Element buildAssociationAttribute( Element elem, AssociationAttribute attr )
	{
		if( null == attr )
			return elem;

		SimpleLink link = attr.getSimpleLink();
		if( null != link && null != link.getRole() )
			elem.setAttribute( "role", link.getRole(), XLINK );

		if( null != attr.getRemoteSchema() )
			elem.setAttribute( "remoteSchema", attr.getRemoteSchema(), GML_ATTRIBUTE );

		return elem;
	}
}
