/*
 * Callback contract for asking the host to close the app.
 */
package com.cynefen.ziaratashura.Interfaces;

public interface ExitApp {
    void exitApp();
}
