package com.mellefen.letters.lockscreen.newedition;

/**
 * Base for lock-screen layers; each subclass implements a(boolean) for the locked state.
 */
abstract class LockerLayer {

    final Locker locker;

    LockerLayer(Locker locker) {

        this.locker = locker;
    }

    abstract void a(boolean locked);
}
