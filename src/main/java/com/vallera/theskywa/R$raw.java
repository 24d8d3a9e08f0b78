package com.vallera.theskywa;

public final class R$raw
{
    /**
     * Resource id only; Resources.openRawResource turns it into a stream of the file's bytes.
     */
    public static final int genres = 0x7f060000;
    public static final int stations = 0x7f060001;
}
