package org.belletia.customtitle;

import android.support.v4.app.FragmentActivity;

/**
 * Base FragmentActivity of the app's screens (BackThreadActivity extends it).
 */
public class FragmentActivitys extends FragmentActivity {
}
