/*
 * Checks the order of ModuleManager's lifecycle calls using three probe modules registered by
 * class name. Set-up runs from the highest priority to the lowest, and a module whose set-up
 * throws then gets no events and no tear-down. Events and tear-down follow the same descending
 * order. Every probe call appends to the shared static calls list, which the test clears first and
 * then compares as a whole.
 */
package com.norrenia.modulehub;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleManagerTest {

    /**
     * Static because the probes are registered only by class name and built by ModuleManager, so
     * the test holds no probe instance to read from.
     */
    static final List<String> calls = new ArrayList<>();

    public static class Low extends Probe { public Low() { super("low", 1, false); } }
    public static class High extends Probe { public High() { super("high", 9, false); } }
    /**
     * Priority 5 sits between 1 and 9, so the failure happens in the middle of loading and the low
     * module is still set up after it.
     */
    public static class Broken extends Probe { public Broken() { super("broken", 5, true); } }

    abstract static class Probe implements Module {
        final String name; final int priority; final boolean fail;
        Probe(String name, int priority, boolean fail) { this.name = name; this.priority = priority; this.fail = fail; }
        public void setUpModule(Application app) throws Exception {
            calls.add("setUp " + name);
            // Throwing here is what makes ModuleManager leave this module out of the AppLowMemory
            // event and out of tear-down.
            if (fail) throw new Exception("boom");
        }
        public void tearDownModule() { calls.add("tearDown " + name); }
        public void handleModuleEvent(ModuleEvent event, ModuleEventArgs args) { calls.add(event + " " + name); }
        public String getName() { return name; }
        public int getPriority() { return priority; }
    }

    @Test
    public void loadsInDescendingPriorityAndSkipsAModuleWhoseSetUpThrows() throws Exception {
        calls.clear();
        ModuleManager manager = new ModuleManager();
        manager.registerModule(Low.class.getName());
        manager.registerModule(Broken.class.getName());
        manager.registerModule(High.class.getName());
        manager.loadAllModules(RuntimeEnvironment.getApplication());
        manager.triggerEvent(ModuleEvent.AppLowMemory, new ModuleAppEventArgs());
        manager.unloadAllModules();
        assertEquals(List.of("setUp high", "setUp broken", "setUp low",
                "AppLowMemory high", "AppLowMemory low", "tearDown high", "tearDown low"), calls);
    }
}
