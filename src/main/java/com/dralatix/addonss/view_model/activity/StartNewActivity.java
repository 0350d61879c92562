/*
 * Callback the splash presenter invokes after all loaded data is saved.
 */
package com.dralatix.addonss.view_model.activity;

public interface StartNewActivity {
    void onStartNewHandler();
}
