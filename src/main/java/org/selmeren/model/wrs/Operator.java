package org.selmeren.model.wrs;

import java.io.Serializable;

/**
 * super type for filter operators such as comparison operators
 *
 */
public interface Operator extends Serializable, Convertable
{

}
