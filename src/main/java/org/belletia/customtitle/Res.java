package org.belletia.customtitle;

/**
 * Resources of a custom title, as returned by ActivityInterface.getRes().
 */
public class Res {
}
