/*
 * Contract for activities offering screen setup, a request-code override, a Res accessor and
 * right-to-left and left-to-right touch callbacks.
 */
package org.belletia.customtitle;

public interface ActivityInterface {
    void setScreen(int... args);

    void setOverride(int requestCode);

    Res getRes();

    void onTouchRight2Left();

    void onTouchLeft2Right();
}
