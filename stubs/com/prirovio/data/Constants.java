package com.prirovio.data;

/**
 * Stand-in for the outside ad SDK (com.prirovio): the report categories and priorities.
 */
public class Constants {
    public enum Category {banner}

    public enum Priority {medium}
}
