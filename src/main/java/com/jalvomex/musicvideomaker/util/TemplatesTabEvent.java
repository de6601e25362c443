package com.jalvomex.musicvideomaker.util;

/**
 * Posted on the default EventBus each time the home screen's templates tab is picked.
 */
public class TemplatesTabEvent {
}
