/*
 * Final class with no members, so it holds no constants.
 */
package com.mellefen.letters.lockscreen.newedition;

public final class EmptyResources {
}
