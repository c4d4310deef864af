package com.dalbenix.securitycommunity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubs.EstateServer;
import stubs.GateDevice;

/**
 * Test helper: starts the estate server and the gate device on this machine once per test JVM, points the
 * app's settings at them, and waits for the app's background work while the main looper runs.
 */
public final class StandIns {
    public static EstateServer estate;
    public static GateDevice gate;

    private StandIns() {
    }

    public static synchronized void start() {
        if (estate == null) {
            estate = EstateServer.start(0);
            gate = GateDevice.start(0);
        }
        System.setProperty("sc.base.url", estate.baseUrl());
        System.setProperty("sc.zxl.base.url", estate.baseUrl());
        System.setProperty("sc.sign.key", "stand-in-key");
        System.setProperty("gate.host", "127.0.0.1");
        System.setProperty("gate.port", String.valueOf(gate.port()));
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
