/*
 * Builds a one-line debug string from an event's code, message, extra data and own toString; the
 * extra data must be non-null, since its toString is called directly.
 */
package com.branoro.msmartsdk.b2blibs.common;

import com.branoro.msmartsdk.openapi.event.MSmartEvent;

public class EventFormatter {

    public static String format(MSmartEvent event) {
        return "MSmartEvent{" +
                " code='" + event.getEventCode() + '\'' +
                " |  message='" + event.getEventMessage() + '\'' +
                " |  data='" + event.getExtraData().toString() + '\'' +
                " |  this=" + event.toString() +
                '}';
    }


}
