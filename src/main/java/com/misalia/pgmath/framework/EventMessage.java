package com.misalia.pgmath.framework;

/**
 * Message pairing an EventType with an optional payload; payload stays null until setPayload is
 * called.
 */
public class EventMessage {
  public EventType type;
  public Object payload;
  /**
   * Second payload, e.g. the local path that goes with a COMPLETE event's video id.
   */
  public Object payload1;

  public EventMessage(EventType type) {
    this.type = type;
  }

  public Object getPayload() {
    return payload;
  }

  public void setPayload(Object payload) {
    this.payload = payload;
  }

  public Object getPayload1() {
    return payload1;
  }

  public EventType getType() {
    return type;
  }
}
