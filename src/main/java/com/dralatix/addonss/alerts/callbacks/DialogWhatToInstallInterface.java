/*
 * Receives the absolute path of the file chosen in the install-choice dialog.
 */
package com.dralatix.addonss.alerts.callbacks;

public interface DialogWhatToInstallInterface {
    void onBehaviourInstallationSelected(String pathBehaviour);
    void onResourceInstallationSelected(String pathResource);
}
