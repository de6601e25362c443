package com.jalvomex.musicvideomaker.common;

/** The callback type the status adapters take; no adapter calls a method on it. */
public interface AdapterCallback {
}
