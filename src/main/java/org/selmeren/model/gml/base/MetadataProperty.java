package org.selmeren.model.gml.base;

/**
 * allows metadata to be associated with any GML element.
 */
public final class MetadataProperty extends AbstractProperty
{
	private String about;
	private Metadata metadata;


	/**
	 * Holds a fresh AssociationAttribute; about and metadata start null.
	 */
	public MetadataProperty()
	{
		super();
	}


	/**
	 * The given attribute is stored as is, null included.
	 */
	public MetadataProperty(AssociationAttribute attribute)
	{
		super(attribute);
	}


	/**
	 * The uri of a resource that posses the described property.
	 */
	public String getAbout()
	{
		return about;
	}


	/**
	 * The empty element type ensures that there is no constraint on the content of the element used in any particular context or application. The mechanism of substitution groups should be used to provide all allowable abstract elements in substitution groups headed by abstractMetaData. Any content managed element can then be used in the context of an application, but with valid XML structure.
	 */
	public Metadata getMetadata()
	{
		return metadata;
	}


	public void setAbout(String about)
	{
		this.about = about;
	}


	/**
	 * Replaces the metadata; null is accepted.
	 */
	public void setMetadata(Metadata newMetdata)
	{
		metadata = newMetdata;
	}
}
