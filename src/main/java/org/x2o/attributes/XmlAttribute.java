/*
 * Runtime-visible annotation carrying a tag name for XML mapping and an optional flag marking the
 * id field.
 */
package org.x2o.attributes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface XmlAttribute {
	public String tag_name();
	public boolean isId() default false;
}
