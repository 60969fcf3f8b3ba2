package com.mellerel.tdrone;

/**
 * Holds integer resource ids. The type byte is 0x06, so abs__max_action_buttons is 2131099648 =
 * 0x7F060000, entry 0.
 */
public final class R$integer {
    public static final int abs__max_action_buttons = 2131099648;

    public R$integer() {
    }
}
