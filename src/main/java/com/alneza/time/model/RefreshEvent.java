package com.alneza.time.model;

/**
 * Posted when a log was saved, so the list reloads.
 */
public class RefreshEvent {
}
