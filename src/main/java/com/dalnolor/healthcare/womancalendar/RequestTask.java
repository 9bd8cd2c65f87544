package com.dalnolor.healthcare.womancalendar;

/** A request run as a task. */
public class RequestTask extends Request {
}
