package com.misalia.pgmath.framework;

/**
 * Message pairing an EventType with an optional payload; payload stays null until setPayload is
 * called.
 */
public class EventMessage {
  public EventType type;
  public Object payload;

  public EventMessage(EventType type) {
    this.type = type;
  }

  public Object getPayload() {
    return payload;
  }

  public void setPayload(Object payload) {
    this.payload = payload;
  }

  public EventType getType() {
    return type;
  }
}
