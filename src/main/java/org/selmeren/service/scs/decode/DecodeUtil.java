package org.selmeren.service.scs.decode;

import org.jdom.Namespace;

/**
 * Helpers shared by the request decoders and the readers of SCS replies.
 */
public final class DecodeUtil {

	/**
	 * The namespace of the given URI, for getChild lookups; JDOM matches children by URI only, so
	 * no prefix is needed.
	 */
	public static Namespace getNamespace( String uri )
	{
		return Namespace.getNamespace( uri );
	}
}
