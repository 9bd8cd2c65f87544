/*
 * Base for registries that keep entries in a LinkedHashMap, so iteration follows insertion order.
 * Each instance owns its own map, and DefaultRegistry provides one shared instance created when
 * its class loads.
 */
package com.dalnolor.healthcare.womancalendar;

import java.util.LinkedHashMap;

public abstract class OrderedRegistry
{
    public final LinkedHashMap entries;
    public static final class DefaultRegistry extends OrderedRegistry
    {
        public static final DefaultRegistry INSTANCE;
        
        static {
            INSTANCE = new DefaultRegistry();
        }
    }
    public OrderedRegistry(){
        entries = new LinkedHashMap();
    }
}
