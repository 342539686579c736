/*
 * Install outcomes; the only one listed is that the game was not found.
 */
package com.selletro.addons.ui.types;

public enum InstallResult {
    GAME_NOT_FOUND
}
