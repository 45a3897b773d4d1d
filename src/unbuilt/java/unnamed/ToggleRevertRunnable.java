/*
 * Runs one of two UI actions on the screen held by a captured ToggleRequest, selected by an id
 * fixed at construction. Id 0 shows or hides a status view according to the request's enabled
 * flag; any other id reverts the toggle switch and shows a server-unavailable message. Both
 * actions read the same enabled flag.
 */
package unnamed;

import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.app.SmsApp;

public final class ToggleRevertRunnable implements Runnable {
   public final int $switch_field$id;
   public final ToggleRequest $initializationInfo;

   private void updateVisibility() {
      if (this.$initializationInfo.enabled) {
         // 0 is View.VISIBLE and 8 is View.GONE, so the disabled state removes the view from
         // layout rather than leaving a blank space.
         this.$initializationInfo.screen.binding.statusView.setVisibility(0);
      } else {
         this.$initializationInfo.screen.binding.statusView.setVisibility(8);
      }

   }

   // Puts the switch back to its previous state without firing the listener, then reports the failure.
   private void revertToggle() {
      this.$initializationInfo.screen.binding.toggleSwitch.setOnCheckedChangeListener(null);
      // XOR with true negates enabled, so a request to enable sets the switch back to off, and the
      // reverse.
      this.$initializationInfo.screen.binding.toggleSwitch.setChecked(this.$initializationInfo.enabled ^ true);
      // Reattaches the screen's stored listener so later taps are handled again; it must be the
      // same listener the screen normally installs.
      this.$initializationInfo.screen.binding.toggleSwitch.setOnCheckedChangeListener(this.$initializationInfo.screen.checkedListener);
      // The message text is read through the static app instance, which must be set before this
      // runs.
      AndroidUtilities.showMessage(SmsApp.instance.getString(StringIds.server_is_not_available));
   }

   @Override
   public final void run() {
      // Only 0 selects the visibility update; every other id, including negative ones, reverts the
      // toggle.
      if ($switch_field$id == 0) {
         this.updateVisibility();
      } else this.revertToggle();

   }

   public ToggleRevertRunnable(ToggleRequest request, int id) {
      this.$switch_field$id = id;
      this.$initializationInfo = request;
   }
}
