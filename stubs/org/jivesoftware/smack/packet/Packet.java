// Stand-in for Smack 3.x's Packet: a stanza held as named attributes. On the wire (stub XMPPConnection and
// standin.ChatServer) each packet is one line, toXML(): <element name="value" .../>, values XML-escaped
// (line breaks as &#10; and &#13;), UTF-8, ended by '\n'.
package org.jivesoftware.smack.packet;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Packet {
    private static final Pattern ELEMENT = Pattern.compile("<(\\w+)((?:\\s+\\w+=\"[^\"]*\")*)\\s*/>");
    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final String element;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public Packet(String element) {
        this.element = element;
    }

    /** Reads one line written by toXML(); null if the line is not such an element. */
    public static Packet parse(String line) {
        Matcher m = ELEMENT.matcher(line.trim());
        if (!m.matches()) {
            return null;
        }
        Packet packet = "message".equals(m.group(1)) ? new Message() : new Packet(m.group(1));
        Matcher a = ATTRIBUTE.matcher(m.group(2));
        while (a.find()) {
            packet.setAttribute(a.group(1), a.group(2).replace("&#13;", "\r").replace("&#10;", "\n")
                    .replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&"));
        }
        return packet;
    }

    public String getElement() {
        return element;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    /** A null value removes the attribute. */
    public void setAttribute(String name, String value) {
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }

    public String getFrom() {
        return getAttribute("from");
    }

    public void setFrom(String from) {
        setAttribute("from", from);
    }

    public String toXML() {
        StringBuilder sb = new StringBuilder("<").append(element);
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            sb.append(' ').append(e.getKey()).append("=\"").append(e.getValue().replace("&", "&amp;")
                    .replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                    .replace("\n", "&#10;").replace("\r", "&#13;")).append('"');
        }
        return sb.append("/>").toString();
    }
}
