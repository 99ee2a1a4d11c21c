// Stand-in for Smack 3.x's PacketFilter: decides which packets a PacketListener gets.
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;

public interface PacketFilter {
    boolean accept(Packet packet);
}
