// Stand-in for ACRA's HTTP sender settings; nothing is sent.
package org.acra.sender;

public class HttpSender {
    public enum Method { PUT }

    public enum Type { JSON }
}
