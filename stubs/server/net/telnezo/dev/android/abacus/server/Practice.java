/*
 * Part of the stand-in backend (see StandInServer): problems for the practice screens and their
 * results.
 */
package net.telnezo.dev.android.abacus.server;

class Practice {
    private final StandInServer server;

    Practice(StandInServer server) {
        this.server = server;
    }

    void register() {
    }
}
