package com.vallera.theskywa;

public final class R {
}
