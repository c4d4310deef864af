/*
 * Opens a client socket in the background and reports its life cycle through abstract callbacks.
 * connect stores the address and gives this object to TaskExecutor as a Runnable. run then creates
 * the socket, wraps it in a SocketConnection that forwards messages and closure, calls
 * onConnected, and only then starts the connection. Any failure while connecting goes to
 * onConnectFailed.
 */
package com.dalbenix.securitycommunity.util;

import java.net.InetAddress;
import java.net.Socket;

/**
 * Socket客户端线程
 */
public abstract class SocketClientThread extends Thread {
    private String host;

    private int port;

    private SocketConnection connection;

    private boolean connected = false;

    /**
     * 连接到服务器
     */
    public void connect(String host, int port) {
        this.host = host;
        this.port = port;
        // The Thread runs as a task on the executor rather than being started itself.
        TaskExecutor.getInstance().execute(this);
    }

    public abstract void onConnected(SocketConnection connection);

    /**
     * 连接失败
     */
    public abstract void onConnectFailed();

    /**
     * 连接断开
     */
    public abstract void onDisconnected(SocketConnection connection);

    /**
     * 当接收到数据时回调
     */
    public abstract void onDataReceived(SocketConnection connection, String data);

    @Override
    public void run() {
        // 创建一个Socket对象
        try {
            Socket socket = new Socket(host, port);
            // 根据输入输出流和服务端连接
            connection = new SocketConnection(socket) {

                @Override
                public void onMessage(InetAddress client, String data) {
                    onDataReceived(this, data);
                }

                @Override
                public void onClosed(InetAddress client) {
                    // Cleared before onDisconnected so the callback sees the closed state.
                    connected = false;
                    onDisconnected(this);
                }
            };
            connected = true;
            // onConnected runs before connection.start(), so a subclass can send its request
            // before the connection is started.
            onConnected(connection);
            connection.start();
        } catch (Exception e) {
            e.printStackTrace();
            onConnectFailed();
        }
    }

}
