/*
 * Listener for the save step: all data stored, or add-ons needed again.
 */
package com.dralatix.addonss.data.utils.realm.saving_data;

public interface SavingToDataBaseIsReady {
    void onEverythingSavedInDataBase();
    void onLoadAddonsFromServerSelected();
}
