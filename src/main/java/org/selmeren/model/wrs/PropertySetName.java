/*
 * String constants naming the property sets Brief, Summary and Full.
 */
package org.selmeren.model.wrs;

import java.io.Serializable;

public final class PropertySetName implements Serializable
{
  public static String BRIEF="Brief";
  public static String SUMMARY="Summary";
  public static String FULL="Full";

}
