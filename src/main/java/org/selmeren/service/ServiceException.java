/*
 * Checked failure type for service operations; as a RemoteException it can carry a message and a
 * cause.
 */
package org.selmeren.service;

import java.rmi.RemoteException;

/**
 * Service exception class
 * 
 */
public class ServiceException extends RemoteException
{

    public ServiceException()
    {
        super();
    }

    public ServiceException(String string)
    {
        super(string);
    }

    public ServiceException(String string, Throwable throwable)
    {
        super(string, throwable);
    }

}
