/*
 * Checks the input rules of Validation and how the version-check presenter reports failures to its
 * listener. The failure test records every listener call through a dynamic proxy. Before each
 * checkVersion call it points the app's API base somewhere else through the xinalive.api system
 * property: first an unserved path of the test server, then a port nothing listens on, and last no
 * active network at all.
 */
package com.draveto.xinalive.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.util.Validation;
import com.draveto.xinalive.ux.listeners.DmrListener;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoreRulesTest extends AppTestBase {

    @Test
    public void validationAcceptsAndRefusesWhatTheFormsRestOn() {
        // For example, a ten-digit number passes as a mobile, while five digits, or digits mixed
        // with letters, fail.
        assertTrue(Validation.isMobile("9876543210"));
        assertFalse(Validation.isMobile("98765"));
        assertFalse(Validation.isMobile("98765abcde"));
        assertTrue(Validation.isEmail("user@example.com"));
        assertFalse(Validation.isEmail("user@"));
        assertTrue(Validation.isPersonName("Asha Jain"));
        assertFalse(Validation.isPersonName("Asha 2"));
        assertFalse(Validation.isPersonName(" "));
    }

    /** The presenter hands the interactor's failures to the screen: a non-2xx reply and an unreachable server. */
    @Test
    public void failuresReachTheScreen() throws Exception {
        List<String> calls = new ArrayList<>();
        DmrPresenterImpl presenter = new DmrPresenterImpl(ApplicationProvider.getApplicationContext(), recorder(calls));

        System.setProperty("xinalive.api", "http://127.0.0.1:" + server.port() + "/nowhere/");
        presenter.checkVersion(new HashMap<>());
        waitFor(() -> calls.contains("onFailure:Response Error !!!"));

        int closedPort;
        // Binding port 0 gets a free port from the system; closing it at once leaves a port where
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("xinalive.api", "http://127.0.0.1:" + closedPort + "/");
        presenter.checkVersion(new HashMap<>());
        waitFor(() -> calls.contains("onFailure:Server not response !!!"));

        Context context = ApplicationProvider.getApplicationContext();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Clearing the record makes the next assertion depend only on the no-network call.
        calls.clear();
        presenter.checkVersion(new HashMap<>());
        // No waitFor here: the assertion runs right after the call, so this failure must be
        // reported before checkVersion returns.
        assertTrue(calls.contains("onFailure:No Network available"));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    private static DmrListener recorder(List<String> calls) {
        return (DmrListener) Proxy.newProxyInstance(DmrListener.class.getClassLoader(), new Class<?>[]{DmrListener.class},
                (proxy, method, args) -> {
                    // Each call becomes its method name, plus ":" and the argument when there is
                    // exactly one String argument; onFailure("No Network available") is kept as
                    // "onFailure:No Network available".
                    calls.add(method.getName() + (args != null && args.length == 1 && args[0] instanceof String ? ":" + args[0] : ""));
                    return null;
                });
    }
}
