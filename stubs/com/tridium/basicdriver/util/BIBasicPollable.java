/*
 * Stand-in for the basic driver's pollable: what the poll scheduler polls at its frequency.
 */
package com.tridium.basicdriver.util;

import javax.baja.driver.util.BPollFrequency;

public interface BIBasicPollable
{
  void poll();

  BPollFrequency getPollFrequency();
}
