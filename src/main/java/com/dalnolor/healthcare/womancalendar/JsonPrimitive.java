package com.dalnolor.healthcare.womancalendar;

/** A JSON primitive value. */
public class JsonPrimitive extends JsonElement {
}
