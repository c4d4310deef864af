/*
 * Wraps an already connected socket in a thread that reads until the stream ends and passes text
 * to subclass callbacks, while send writes from the caller's thread.
 */
package com.dalbenix.securitycommunity.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * One open socket: start() reads on its own thread and hands each chunk received to onMessage as
 * text, then calls onClosed when the stream ends or the socket is closed.
 */
public abstract class SocketConnection extends Thread {
    private final Socket socket;

    public SocketConnection(Socket socket) {
        this.socket = socket;
    }

    public abstract void onMessage(InetAddress client, String data);

    public abstract void onClosed(InetAddress client);

    public boolean send(String data) {
        try {
            // Returns false instead of throwing when the write or flush fails, for example after
            // the socket has been closed.
            socket.getOutputStream().write(data.getBytes());
            socket.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1024];
        try {
            InputStream in = socket.getInputStream();
            // Each read of up to 1024 bytes is decoded on its own with the platform charset, so
            // one sent message may arrive split over several calls or joined with the next.
            for (int n; (n = in.read(buffer)) != -1; ) {
                onMessage(socket.getInetAddress(), new String(buffer, 0, n));
            }
        } catch (IOException ignored) {
        }
        // Reached both at end of stream and on any read error, including the one raised when
        // close() is called from another thread, so onClosed runs once per run().
        close();
        onClosed(socket.getInetAddress());
    }
}
