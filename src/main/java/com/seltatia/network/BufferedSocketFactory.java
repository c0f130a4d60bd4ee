/*
 * Socket factory in which every createSocket overload builds a plain socket and then caps its send
 * buffer. The receive buffer and all other socket options keep their defaults.
 */
package com.seltatia.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.SocketFactory;

class BufferedSocketFactory extends SocketFactory {

    /**
     * Upper bound in bytes for each socket's send buffer.
     */
    private int bufferSize;

    BufferedSocketFactory(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    @Override
    public Socket createSocket() throws IOException {
        Socket s = new Socket();
        applyBufferSize(s);
        return s;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // This constructor connects at once, so the cap is applied only after the connection is
        // made.
        Socket s = new Socket(host, port);
        applyBufferSize(s);
        return s;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException {
        Socket s = new Socket(host, port, localHost, localPort);
        applyBufferSize(s);
        return s;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket s = new Socket(host, port);
        applyBufferSize(s);
        return s;
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        Socket s = new Socket(address, port, localAddress, localPort);
        applyBufferSize(s);
        return s;
    }

    private void applyBufferSize(Socket s) throws SocketException {
        // Lowers the buffer but never raises it: with a cap of 65536, a default of 131072 becomes
        // 65536, while a default of 16384 stays 16384.
        s.setSendBufferSize(Math.min(bufferSize, s.getSendBufferSize()));
    }

}
