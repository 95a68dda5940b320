package com.mellefen.letters.lockscreen.newedition;

/**
 * Base for lock-screen layers; each subclass implements setLocked(boolean) for the locked state.
 */
abstract class LockerLayer {

    final Locker locker;

    LockerLayer(Locker locker) {

        this.locker = locker;
    }

    abstract void setLocked(boolean locked);
}
