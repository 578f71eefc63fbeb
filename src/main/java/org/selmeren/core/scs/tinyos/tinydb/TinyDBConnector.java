/*
 * Sends SQL-style queries to a TinyDB sensor network through a serial mote interface and gathers
 * the answers as rows. connect must run first. It lazily creates the mote interface, starts it on
 * its own thread, and wraps it in a TinyDBNetwork. The listener list, mote interface and network
 * are static, so every instance in the JVM shares them. Each query first translates the SQL and
 * registers the network as a query listener. It then announces the query, sends it, and polls a
 * per-query result listener until rows arrive or the timeout passes. Finally it aborts the query
 * and detaches the network.
 */
package org.selmeren.core.scs.tinyos.tinydb;

import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import net.tinyos.message.MoteIF;
import net.tinyos.tinydb.Catalog;
import net.tinyos.tinydb.QueryListener;
import net.tinyos.tinydb.TinyDBNetwork;
import net.tinyos.tinydb.TinyDBQuery;
import net.tinyos.tinydb.parser.ParseException;
import net.tinyos.tinydb.parser.SensorQueryer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.selmeren.GlobalConstant;
import org.selmeren.core.scs.DBConnector;
import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.QueryException;
import org.selmeren.core.scs.tinyos.DataUnavailableException;
import org.selmeren.core.scs.tinyos.SerialBasedConnector;
import org.selmeren.core.scs.tinyos.TinyUtil;
import org.selmeren.util.IDGenerator;

public class TinyDBConnector extends SerialBasedConnector implements DBConnector {

  private final Log log = LogFactory.getLog(TinyDBConnector.class);
  
  /**
   * Static, so listeners registered by one connector are notified for queries from every
   * connector.
   */
  private static Vector queryListeners = new Vector();
  
  private static MoteIF moteIF; 
  
  private static TinyDBNetwork network;
  
  // how long getResult waits for the motes, the default timeout of the other sensor kinds
  private static final long RESULT_TIMEOUT = 60000;
  
  /**
   * Does nothing before connect or for a null query. Abort failures are only logged, so the
   * cleanup in query's finally block cannot replace the outcome of the query.
   */
  public void stopQuery(TinyDBQuery query) {
    if ( network == null || query == null ) 
      return;
    
    try {
      network.abortQuery(query);
      notifyRemovedQuery(query) ;
    } catch (Exception e) {
      e.printStackTrace();
      if ( log.isDebugEnabled() )
        log.debug(new StringBuilder().append("[").append(this.getClass().getName()).append("] stopQuery occurs").append("Exception '").append(e.getMessage()).append("'").toString(), e);
    }
  }
  /**
   * Duplicates, judged by equals, are skipped, so repeated queries never register the network
   * twice.
   */
  public void addQueryListener(QueryListener ql) {
    if (!queryListeners.contains(ql)) {
      queryListeners.addElement(ql);
    }
  }

  public void removeQueryListener(QueryListener ql) {
    queryListeners.removeElement(ql);
  }

  /**
   * Calls each registered listener in registration order.
   */
  public void notifyAddedQuery(TinyDBQuery q) {
    for (Enumeration e = queryListeners.elements(); e.hasMoreElements();) {
      QueryListener ql = (QueryListener) e.nextElement();
      ql.addQuery(q);
    }
  }

  public void notifyRemovedQuery(TinyDBQuery q) {
    for (Enumeration e = queryListeners.elements(); e.hasMoreElements();) {
      QueryListener ql = (QueryListener) e.nextElement();
      ql.removeQuery(q);
    }
  }
  
  /**
   * The null checks make this idempotent. A failure is only logged, leaving moteIF or network
   * null, and a later call retries creating whichever is missing.
   */
  public synchronized void connect( AtomicInteger atmInt ) {
    try {
      if ( moteIF == null ) {
        moteIF = getMoteIF(getGroupId());
        new Thread(moteIF).start();
      }
      if (network == null) {
        network = new TinyDBNetwork(moteIF);
      }
    } catch ( Exception e ) {
      e.printStackTrace();
      if ( log.isDebugEnabled() )
        log.debug(new StringBuilder().append("[").append(this.getClass().getName()).append("] connect occurs").append(" exception '").append(e.getMessage()).append("'").toString(), e);
    }
  }
  
  /**
   * Only detaches the network from the listener list. The shared mote interface and network stay
   * alive for later connects.
   */
  public void close() {
    removeQueryListener( network );
  }
  
  /**
   * Takes TINYDB_CONNECTOR_LOCK_TWO and then, inside the delegate, TINYDB_CONNECTOR_LOCK. Code
   * taking both locks must keep this order.
   */
  public synchronized Collection query( String queryString ) throws QueryException {
    synchronized (GlobalConstant.TINYDB_CONNECTOR_LOCK_TWO) {
      return this.query(queryString, new TinyDBQueryDataHandler());
    }
    
  }
  
  /**
   * Requires a prior successful connect, because every step uses the shared network.
   */
  public synchronized Collection query( String queryString, DataHandler handler ) throws QueryException {
    synchronized (GlobalConstant.TINYDB_CONNECTOR_LOCK) {
      
      addQueryListener( network );

      TinyDBQuery query = generateQuery( queryString );
      // Only a non-null translated query gets its SQL text attached, is announced to the listeners
      // and is sent.
      if ( query != null ) {
        query.setSQL( queryString );
        notifyAddedQuery( query );
        
        try {
          // wait a while
          try {Thread.sleep(200);} catch ( Exception ie ) {}
          network.sendQuery( query );
        } catch (IOException e) {
          throw new QueryException("Failed to send query to WSN due to " + e.getMessage(), e);
        } 
      }
      

      // The listener's constructor registers it with the network for this query's id.
      TinyDBQueryResultListener listener = new TinyDBQueryResultListener( query,  network, handler );
      
      Collection result = null;
      try {
        // waiting for data 
        result = getResult( listener ); 
      } finally {
        // Aborts the query on the motes and detaches the network before returning, also when no
        // result came, so the next query starts with no listener left over.
        stopQuery( query );
        removeQueryListener( network );
      }
      return result;
    }
  }

  /**
   * Polls once a second and returns when the listener delivers a result. Throws when none came
   * within RESULT_TIMEOUT or the caller is interrupted.
   */
  protected synchronized Collection getResult( TinyDBQueryResultListener listener ) throws QueryException {
    Collection value = null;
    // With RESULT_TIMEOUT at 60000 ms and a 1000 ms sleep, this makes roughly 60 attempts before
    // giving up.
    long end = System.currentTimeMillis() + RESULT_TIMEOUT;

    while ( true ) {
      try {
        value = listener.getResult();
        return value;
      } catch( DataUnavailableException e ) {
        if (log.isDebugEnabled()) {
          log.debug("[" + getClass().getName() + "] " + e.getMessage());
        }
        if ( System.currentTimeMillis() >= end )
          throw new QueryException("No result from the WSN within " + RESULT_TIMEOUT + " ms", e);
        try {Thread.sleep(1000);} catch ( InterruptedException te ) {
          // Restores the interrupt flag so callers further up can still see the interruption.
          Thread.currentThread().interrupt();
          throw new QueryException("Interrupted while waiting for the result of the WSN", te);
        }
      }
    }

  }

  protected void postInit() throws Exception {
    // Replaces the library-wide current catalog with the one named by the "tinydb.catalog" factory
    // property.
    Catalog.curCatalog = new Catalog(getFactory().getProperty("tinydb.catalog"));
  }
  
  protected DataHandler provideDataHandler() {
    return new TinyDBQueryDataHandler();
  }
  
  private TinyDBQuery generateQuery( String queryString ) throws QueryException {
    // set up a query
    int queryId = IDGenerator.nextId();
    TinyDBQuery query = null;
    // The sensor SQL is rewritten by TinyUtil before TinyDB's parser sees it.
    queryString = TinyUtil.parseSensorSQL(queryString);
    try {
      query = SensorQueryer.translateQuery(queryString, (byte) queryId);
    } catch (ParseException pe) {
      throw new QueryException("Failed to translate query due to " + pe.getMessage(), pe);
    } 
    if ( log.isInfoEnabled() )
      log.info(new StringBuilder().append("[").append(this.getClass().getName()).append("] translate query ")
          .append("'")
          .append(queryString)
          .append("'")
          .toString());
    return query;
  }

  /**
   * Demo run: connect, query temperature with a 1024 epoch duration, print each row, then close,
   * also after a failure.
   */
  public static void main( String args[] ) {

    TinyDBConnector connector = new TinyDBConnector();
    
    try {
      AtomicInteger atmInt = new AtomicInteger( 0 );
      
      connector.connect( atmInt );
      
      String queryString = "SELECT temp FROM sensors EPOCH DURATION 1024";
      printResult( connector.query( queryString ) );

      connector.close();
      
    } catch (Exception e) {
      e.printStackTrace();
      connector.close();
    }
  }
  
  public static void printResult(Collection data) {
      
      // Each element must be a DataHolder, otherwise the cast throws ClassCastException. Rows
      // print through toString.
      for (Iterator it = data.iterator(); it.hasNext();) {
          DataHolder row = (DataHolder) it.next();
          System.out.println(row);
      }
  }
}
