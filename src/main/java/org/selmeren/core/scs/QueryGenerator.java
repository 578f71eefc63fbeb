package org.selmeren.core.scs;

import java.util.concurrent.atomic.AtomicInteger;

import org.selmeren.SensorQuery;
import org.selmeren.model.scs.GetObservationType;

/**
 * <p/>
 * Query generator should be able to generate
 * project specific format expression based on
 * initial request. Generated query expression
 * will be perform search or any kind data manipulation
 * via relevant project (network) access interface.
 */
public interface QueryGenerator {

    SensorQuery generate(GetObservationType data, AtomicInteger atmInt);

}
