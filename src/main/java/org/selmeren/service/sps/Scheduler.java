package org.selmeren.service.sps;

/**
 * Scheduler
 */

public interface Scheduler extends Runnable {

    /**
     * Define the operation of scheduling a request
     */
    public void schedule();

}
