package com.mellefen.letters.lockscreen.newedition;

/**
 * Base for lock-screen layers; each subclass implements a(boolean) for the locked state.
 */
abstract class LockerLayer {

    final Locker locker;

    private LockerLayer(Locker locker) {

        this.locker = locker;
    }

    /**
     * The byte argument is ignored.
     */
    LockerLayer(Locker locker, byte unused) {

        this(locker);
    }

    abstract void a(boolean locked);
}
