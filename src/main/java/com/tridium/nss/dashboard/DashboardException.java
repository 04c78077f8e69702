package com.tridium.nss.dashboard;

/**
 * DashboardException tells that the security dashboard data of a station could not be had.
 */
public class DashboardException extends Exception
{
   public DashboardException(String message)
   {
      super(message);
   }

   public DashboardException(String message, Throwable cause)
   {
      super(message, cause);
   }
}
