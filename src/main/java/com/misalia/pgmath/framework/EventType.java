/*
 * Lists the event kinds an EventMessage carries in its type field.
 */
package com.misalia.pgmath.framework;

public enum EventType {
  DOWN,
  DOWNCOMPLETE,
  DOWNING,
  NOTDOWNLOADED,
  SEND_IMG,
  SEND_PERCENT,
  COMPLETE
}
