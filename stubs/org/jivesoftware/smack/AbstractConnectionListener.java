// Stand-in for Smack 3.x's AbstractConnectionListener: a ConnectionListener that does nothing.
package org.jivesoftware.smack;

public class AbstractConnectionListener implements ConnectionListener {
    @Override
    public void connectionClosed() {
    }

    @Override
    public void connectionClosedOnError(Exception e) {
    }

    @Override
    public void reconnectionFailed(Exception e) {
    }
}
