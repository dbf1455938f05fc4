// Stand-in for the XPG (xtremeprog) SDK's Wi-Fi list entry, not on any registry: the app names only the type.
package com.xtremeprog.xpgconnect;

public class XPGWifiSSID {
}
