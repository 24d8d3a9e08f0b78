package com.vallera.theskywa;

public final class R$integer
{
    /**
     * This is the resource id, not the count itself; Resources.getInteger reads the number it
     * names.
     */
    public static final int abs__max_action_buttons = 0x7f0a0000;
}
