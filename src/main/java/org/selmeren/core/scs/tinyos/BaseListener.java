/*
 * Collects records through a DataHandler and releases the handler's data set once a target count
 * is reached. processData passes each non-null item to the handler. When the handler's returned
 * count equals numberOfRecords, it sets the ready flag and runs the subclass hook postProcess.
 * getResult then returns the data set and clears the flag, so each completed batch is handed out
 * once.
 */
package org.selmeren.core.scs.tinyos;

import java.util.Collection;

import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.DataHandler;

public abstract class BaseListener {
  private static ObjectFactory factory = ObjectFactory.newInstance();

  private boolean isReady = false;
  private int numberOfRecords = 0;
  private DataHandler handler = null;

  public BaseListener() {
  }

  public BaseListener(DataHandler handler) {
    setHandler(handler);
    try {
      // The count is read from the "record.number" property. Any failure, such as a missing or
      // non-numeric value, falls back to one record.
      numberOfRecords = Integer.parseInt(factory.getProperty("record.number"));
    } catch (Exception e) {
      numberOfRecords = 1;
    }
    setNumberOfRecords(numberOfRecords);
  }

  public BaseListener(DataHandler handler, int numberOfRecords) {
    setHandler(handler);
    setNumberOfRecords(numberOfRecords);
  }

  public int getNumberOfRecords() {
    return numberOfRecords;
  }

  public void setNumberOfRecords(int numberOfRecords) {
    this.numberOfRecords = numberOfRecords;
  }

  public DataHandler getHandler() {
    return handler;
  }

  public void setHandler(DataHandler handler) {
    this.handler = handler;
  }

  public boolean isReady() {
    return isReady;
  }

  public void setReady(boolean isReady) {
    this.isReady = isReady;
  }

  public void processData(Object data) {
    if (data != null && getHandler() != null) {
      int rowProcessed = getHandler().processData(data);
      // Readiness needs an exact match. With 3 records configured, a handler return of 3 triggers
      // it, but 2 or 4 does not.
      if (rowProcessed == getNumberOfRecords()) {
        setReady(true);
        postProcess();
      }
    }

  }

  public Collection getResult() throws DataUnavailableException {
    if (isReady()) {
      setReady(false);
      return handler.getDataSet();
    } else {
      throw new DataUnavailableException("Result data is not available");
    }
  }

  protected abstract void postProcess();
}
