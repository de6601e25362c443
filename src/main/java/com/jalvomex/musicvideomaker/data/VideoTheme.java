package com.jalvomex.musicvideomaker.data;

/** The theme of the video being made; the application only holds it. */
public class VideoTheme {
}
