/*
 * Receives the TinyDB results for one query and hands each one to the base listener, which
 * processes it with the given data handler. The constructors register the listener with the
 * network for that query's id, and postProcess deregisters it.
 */
package org.selmeren.core.scs.tinyos.tinydb;

import net.tinyos.tinydb.QueryResult;
import net.tinyos.tinydb.ResultListener;
import net.tinyos.tinydb.TinyDBNetwork;
import net.tinyos.tinydb.TinyDBQuery;

import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.tinyos.BaseListener;

public final class TinyDBQueryResultListener 
  extends BaseListener
  implements ResultListener {
  
  private TinyDBQuery query;
  private TinyDBNetwork network;
  

  public TinyDBQueryResultListener(TinyDBQuery query, 
      TinyDBNetwork network,
      DataHandler handler ) {
    super(handler);
    init( query, network );
  }
  
  public TinyDBQueryResultListener(TinyDBQuery query, 
      TinyDBNetwork network,
      DataHandler handler,
      int numberOfRecords) {
    super(handler, numberOfRecords);
    init( query,  network);
  }
  
  /**
   * The query must be non-null, because its id is read here for the registration.
   */
  private void init( TinyDBQuery query,
      TinyDBNetwork network) {
    this.query = query;
    this.network = network;
    network.addResultListener(this, true, query.getId());
  }

  /**
   * Called by the network for each result of this query; the base class's processData takes over
   * from there.
   */
  public void addResult(QueryResult queryResult) {

    processData(queryResult);
  }
  
  protected void postProcess() {
    network.removeResultListener(this);
  }


}
