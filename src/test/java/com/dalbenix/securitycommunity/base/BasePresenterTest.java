/*
 * Checks how BasePresenter.handleError sorts failures. Each error shows a toast chosen by the
 * error's type. The error reaches the view as a server failure while a network is active, and as a
 * network failure once none is. RecordingView only counts its two callbacks, and Presenter only
 * opens BasePresenter's constructor to the test. One presenter is reused through every step, so
 * each count assertion includes all the calls before it.
 */
package com.dalbenix.securitycommunity.base;

import static com.dalbenix.securitycommunity.StandIns.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonParseException;
import com.qwkj.scsimple.R;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    /**
     * Counts each callback so the test can tell which of the two the presenter chose.
     */
    static class RecordingView implements BaseView {
        int networkFailures;
        int serverFailures;

        @Override
        public void onNetworkFailure() {
            networkFailures++;
        }

        @Override
        public void onServerFailure() {
            serverFailures++;
        }
    }

    static class Presenter extends BasePresenter<RecordingView> {
        Presenter(Context context, RecordingView view) {
            super(context, view);
        }
    }

    @Test
    public void handleErrorTellsServerFailuresFromNetworkFailures() {
        Context context = RuntimeEnvironment.getApplication();
        RecordingView view = new RecordingView();
        Presenter presenter = new Presenter(context, view);

        presenter.handleError(new SocketTimeoutException());
        assertEquals(context.getString(R.string.message_server_timeout), toast());
        presenter.handleError(new JsonParseException("not json"));
        assertEquals(context.getString(R.string.message_data_unavailable), toast());
        presenter.handleError(new IOException());
        assertEquals(context.getString(R.string.message_server_unavailable), toast());
        // A timeout, a parse error and a plain IOException all count as server failures here,
        // because Robolectric starts with an active network.
        assertEquals(3, view.serverFailures);
        assertEquals(0, view.networkFailures);

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same IOException becomes a network failure, so
        // networkFailures goes from 0 to 1 and serverFailures stays at 3.
        shadowOf(manager).setActiveNetworkInfo(null);
        presenter.handleError(new IOException());
        assertEquals(1, view.networkFailures);
        assertEquals(3, view.serverFailures);

        // A detached presenter has no view to tell.
        presenter.detach();
        presenter.handleError(new IOException());
        assertEquals(1, view.networkFailures);
    }
}
