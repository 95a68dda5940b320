package qlocker.common.passcode;

// SKELETON
public final class Keypad {

    public void setPasscodeType(int type) {
    }
}
