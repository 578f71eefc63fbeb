/*
 * Turns each TinyDB QueryResult into one DataHolder row keyed by the query's field names. isValid
 * rejects results that carry no field values.
 */
package org.selmeren.core.scs.tinyos.tinydb;

import java.util.Vector;

import net.tinyos.tinydb.QueryResult;
import net.tinyos.tinydb.TinyDBQuery;

import org.selmeren.core.scs.AbstractDataHandler;
import org.selmeren.core.scs.DataHolder;

public class TinyDBQueryDataHandler extends AbstractDataHandler {

  /**
   * Walks the query's fields in index order and stores each field's value under that field's name.
   */
  public DataHolder process(Object data) {
    QueryResult queryResult = (QueryResult) data;
    TinyDBQuery query = queryResult.getQuery();
    int numOfFields = query.numFields();
    DataHolder eachRow = new DataHolder();
    for (int i = 0; i < numOfFields; i++) {
      String columnName = query.getField(i).getName();
      Object value = queryResult.getFieldObj(columnName);
      eachRow.set(columnName, value);
    }
    return eachRow;
  }

  public boolean isValid(Object data) {
    boolean valid = true;
    QueryResult queryResult = (QueryResult) data;
    Vector v = queryResult.getFieldValueObjs();
    if (v.isEmpty())
      valid = false;
    return valid;
  }
  
  /**
   * Converts a raw ADC reading to a temperature figure: the voltage divider gives the thermistor
   * resistance, and the Steinhart–Hart coefficients a, b and c then apply.
   */
  private Double calculate(int ADC) {
    
    Double result = new Double( Double.NaN );
    
    long R1 = 10000; //Fixed resistance in series in the voltage divider
    int ADC_FS = 1023; //Resolution of the ADC (FS Full Scale)
    double a = 1.30705e-3;
    double b = 2.14381e-4;
    double c = 9.3e-8;
    
    try {
      // The product and division are integer arithmetic, so the result is truncated. ADC=512 gives
      // 10000*511/512 = 9980, not 9980.47. ADC=0 throws ArithmeticException, which is caught, so
      // NaN is returned.
      double Rthr = R1*(ADC_FS-ADC)/ADC; //Thermistor resistance
      double k = a+b*Math.log(Rthr)+c*Math.pow(Math.log(Rthr),3);
      result =  new Double( 1/(k*10) );
    } catch ( Exception e ) {
      
    }
    return result;
    
  }

}
