/*
 * Encodes a Map.Entry by writing its key, then its value, to the EntryWriter passed as context;
 * other argument types throw ClassCastException.
 */
package com.dalnolor.healthcare.womancalendar;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
   @Override
   public final void encode(Object value, Object context) throws IOException {
      Map.Entry entry = (Map.Entry)value;
      EntryWriter writer = (EntryWriter)context;
      writer.add(MapEntryKeys.KEY, entry.getKey());
      writer.add(MapEntryKeys.VALUE, entry.getValue());
   }
}
