// Stand-in for Smack 3.x's ConnectionListener: the callbacks XmppClient overrides.
package org.jivesoftware.smack;

public interface ConnectionListener {
    void connectionClosed();

    void connectionClosedOnError(Exception e);

    void reconnectionFailed(Exception e);
}
