/*
 * Sends door-opening commands to a gate controller over a TCP socket and shows the controller's
 * reply on a PageView. Both entry points build a command string and pass it to sendCommand.
 * sendCommand's SocketClientThread connects on the TaskExecutor, sends the command once connected,
 * and closes the connection after the first reply.
 */
package com.dalbenix.securitycommunity.util;

import com.renvafen.util.Logger;
import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.securitycommunity.c.PageView;

/**
 * 门禁指令
 */
public class GateCommander {
    /**
     * :23S设备地址Bb用户ID前8位\r
     */
    public static void openGate(GateMachineByBuildingIdAndUserId gate, PageView pageView) {
        // Only gates of type "1" get a command; every other type just shows the empty state.
        if ("1".equals(gate.getType())) {
            String userId = UserPrefs.getInstance().getUserId();
            // The user id is cut to its first 8 characters, so an id of 1234567890 is sent as
            // 12345678. Shorter ids are sent whole.
            sendCommand(":23S" + gate.getGateMachineNo() + "Bb" + (userId == null ? userId : (userId.length() > 8 ? userId.substring(0, 8) : userId)) + "\r", pageView);
        } else {
            pageView.showEmpty();
        }
    }

    /**
     * :15S设备地址Mm\r
     */
    public static void openGateAsync(GateMachineByBuildingIdAndUserId gate, PageView pageView) {
        // Runs sendCommand on the TaskExecutor; the socket work inside it is queued on the
        // executor again by SocketClientThread.connect.
        TaskExecutor.getInstance().execute(() -> sendCommand(":15S" + gate.getGateMachineNo() + "Mm" + "\r", pageView));
    }

    /**
     * 发送命令
     */
    private static void sendCommand(String command, PageView pageView) {
        try {
            // The host and port come from the system properties gate.host and gate.port when set,
            // and otherwise from these defaults.
            String host = System.getProperty("gate.host", "203.0.113.10");
            int port = Integer.getInteger("gate.port", 8266);
            new SocketClientThread() {
                @Override
                public void onConnected(SocketConnection connection) {
                    Logger.debug("连接成功.............");
                    boolean b = connection.send(command);
                    Logger.debug(b ? "发送成功!" : "发送失败.........");
                }

                @Override
                public void onConnectFailed() {
                    Logger.error("连接失败............");
                    if (pageView != null) {
                        pageView.hideLoading();
                    }
                }

                @Override
                public void onDisconnected(SocketConnection connection) {
                    Logger.debug("连接已断开............");
                }

                @Override
                public void onDataReceived(SocketConnection connection, String data) {
                    Logger.debug("接收数据>>>>>>" + data);
                    // A reply of BBsucces shows loading, any other 6-character reply goes to
                    // showError as is, and anything else hides loading. pageView may be null, so
                    // each call is guarded.
                    if ("BBsucces".equals(data)) {
                        if (pageView != null) {
                            pageView.showLoading();
                        }
                    } else if (data.length() == 6) {
                        if (pageView != null) {
                            pageView.showError(data);
                        }
                    } else {
                        if (pageView != null) {
                            pageView.hideLoading();
                        }
                    }
                    // Only the first reply is handled; the connection is closed right after.
                    connection.close();
                }
            }.connect(host, port);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
