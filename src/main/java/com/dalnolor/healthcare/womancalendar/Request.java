package com.dalnolor.healthcare.womancalendar;

/** A request handled by a RequestDispatcher. */
public class Request {
}
