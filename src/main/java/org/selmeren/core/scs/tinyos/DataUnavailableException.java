/*
 * Checked exception raised when a listener's result batch is not ready yet.
 */
package org.selmeren.core.scs.tinyos;

public class DataUnavailableException extends Exception {
  public DataUnavailableException(String msg) {
    super(msg);
  }
}
