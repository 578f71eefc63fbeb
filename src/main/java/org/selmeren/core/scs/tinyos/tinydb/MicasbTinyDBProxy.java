/*
 * Plugs the TinyDB connector and the MICAsb observation formatter into the generic proxy, with
 * persistence switched on.
 */
package org.selmeren.core.scs.tinyos.tinydb;

import org.selmeren.core.scs.DBConnector;
import org.selmeren.core.scs.DBProxy;
import org.selmeren.core.scs.parser.DataFormatter;

public final class MicasbTinyDBProxy extends DBProxy {

  protected DBConnector provideConnector() {
    return new TinyDBConnector();
  }

  protected DataFormatter provideFormatter() {
    return new MicasbTinyDBObservationFormatter();
  }


  protected boolean enablePersistence() {
    return true;
  }

}
