package com.tridium.nss.dashboard;

/**
 * DashboardNotSupportedException tells that a station cannot give security dashboard data at all:
 * it is too old, has no nss module or has no enabled security service.
 */
public class DashboardNotSupportedException extends DashboardException
{
   public DashboardNotSupportedException(String message)
   {
      super(message);
   }
}
