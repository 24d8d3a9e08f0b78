package com.vallera.theskywa;

/**
 * Menu resource ids share type byte 0x0f. main (0x7f0f0009) and main_activity (0x7f0f000a) are
 * distinct menus despite the shared stem.
 */
public final class R$menu
{
    public static final int activitymyhistory_context_menu = 0x7f0f0000;
    public static final int activitymyhistory_menu = 0x7f0f0001;
    public static final int activitymyplaylist_context_menu = 0x7f0f0002;
    public static final int activitymyplaylist_menu = 0x7f0f0003;
    public static final int fragmenttabeq_menu = 0x7f0f0004;
    public static final int fragmenttabgenres_menu = 0x7f0f0005;
    public static final int fragmenttablist_context_menu = 0x7f0f0006;
    public static final int fragmenttablist_menu = 0x7f0f0007;
    public static final int fragmenttabmain_menu = 0x7f0f0008;
    public static final int main = 0x7f0f0009;
    public static final int main_activity = 0x7f0f000a;
}
