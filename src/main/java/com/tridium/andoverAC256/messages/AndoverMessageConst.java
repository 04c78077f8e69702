package com.tridium.andoverAC256.messages;

/**
 * AndoverMessageConst
 * Names of the receiver (driver) states, indexed by state number. 1 frames replies up to the '>'
 * prompt, 2 up to '>' or a '?' query, 3 and 4 are the reload running and paused (5 and 7 are the
 * restore job's failed and abort states), and 7 is also the raw console state, one byte per
 * message.
 */
public interface AndoverMessageConst
{
  String[] rxstates = { "IDLE", "PROMPT", "QUERY", "RELOAD_RUN", "RELOAD_PAUSE", "RELOAD_FAILED", "UNUSED", "RAW" };
}
