// Stand-in for Smack 3.x's ConnectionConfiguration: server address, service name, debug and reconnection flags.
package org.jivesoftware.smack;

public class ConnectionConfiguration {
    final String host;
    final int port;
    final String serviceName;
    boolean debuggerEnabled;
    boolean reconnectionAllowed = true;

    public ConnectionConfiguration(String host, int port, String serviceName) {
        this.host = host;
        this.port = port;
        this.serviceName = serviceName;
    }

    public void setDebuggerEnabled(boolean enabled) {
        debuggerEnabled = enabled;
    }

    public void setReconnectionAllowed(boolean allowed) {
        reconnectionAllowed = allowed;
    }
}
