package com.galvatro.restapi;

public final class R {

    private R() {}
}
