/*
 * Also picks the keypad length: CHANGE uses the current password's, the others the passcode type.
 */
package qlocker.common.passcode;

/**
 * The step of a passcode flow: CHANGE checks the current password, NEW takes the new one, CONFIRM
 * takes the new one again.
 */
public enum PasscodeMode {
    CHANGE,
    NEW,
    CONFIRM
}
