package org.selmeren.model.gml.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * gml:AbstractGMLType is an abstract complex type that serves as the root of most GML type hierarchies. 
 * It is used when constructing application schemas to introduce the GML id attribute and to define types that will use this attribute.
 * 
 * gml:AbstractGMLType contains an XML attribute named gml:id. This attribute can be used to add a unique identifier to any element of type AbstractGMLType or any element derived ultimately from this type. The data type of the id attribute in XML Schema is ID - it only allows NCNames as values, and ensures that the value is unique within the document.
 * 
 * If there are more than one of the elements in the document, implementation developers need to add a prefix string to the id to ensure uniqueness. The recommended prefix is the four character string "xml."
 */
public abstract class AbstractGMLType implements Serializable
{
	private String id;
	private Description description;
	/**
	 * Both lists start empty, so add and remove work on a newly built object without any setup.
	 */
	private Collection metadataProperties=new ArrayList();
	private Collection names=new ArrayList();

	
	
	public Description getDescription() 
	{ 
		return description; 
	}

	public void setDescription(Description description) 
	{ 
		this.description = description; 
	}
	
	public String getId() 
	{ 
		return id; 
	}
	
	public void setId(String id) 
	{ 
		this.id = id; 
	}
	
	public Collection getMetadataProperties() 
	{
		return metadataProperties;
	}
	
	/**
	 * Stores the caller's collection itself; passing null makes later addMetadataProperty calls
	 * throw NullPointerException.
	 */
	public void setMetadataProperties(Collection metadataProperties) 
	{
		this.metadataProperties = metadataProperties;
	}
	
	/**
	 * Duplicates are kept; the return value is whatever Collection.add reports.
	 */
	public boolean addMetadataProperty(MetadataProperty metadataProperty) 
	{
		return metadataProperties.add(metadataProperty);
	}
	
	public boolean removeMetadataProperty(MetadataProperty metadataProperty) 
	{
		// Removes only the first equal entry; returns false when none matches.
		return metadataProperties.remove(metadataProperty);
	}
	
	
	public Collection getNames() {
		return names;
	}
	
	
	public void setNames(Collection names) {
		this.names = names;
	}
	
	 
	public boolean addName(Name name) 
	{
		return names.add(name);
	}
	
	public boolean removeName(Name name) 
	{
		return names.remove(name);
	}
	
	/**
	 * Id and description stay null until set.
	 */
	public AbstractGMLType() 
	{
	}
	
	
	public AbstractGMLType(String id) 
	{
		this.id = id;
	}
	
	
}
