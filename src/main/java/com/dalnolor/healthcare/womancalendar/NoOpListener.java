/*
 * Event listener that receives every event and does nothing with it.
 */
package com.dalnolor.healthcare.womancalendar;

public final class NoOpListener implements AppEventListener {

   @Override
   public final void onEvent(AppEvent event) {
   }
}
