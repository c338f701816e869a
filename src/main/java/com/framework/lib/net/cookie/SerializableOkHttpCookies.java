/*
 * Lets a cookie pass through Java serialization. writeObject writes its fields in a fixed order,
 * and readObject reads them back in the same order to rebuild a new cookie. The wrapped cookie is
 * transient, so a deserialized instance holds null there and getCookies hands out the rebuilt one
 * instead.
 */
package com.framework.lib.net.cookie;

import com.framework.net.Cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableOkHttpCookies implements Serializable {

    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * Must read in exactly the order writeObject writes. A host-only cookie gets its domain
     * through hostOnlyDomain, so it matches only that exact host rather than its subdomains.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        String name = (String) stream.readObject();
        String value = (String) stream.readObject();
        long expiresAt = stream.readLong();
        String domain = (String) stream.readObject();
        String path = (String) stream.readObject();
        boolean secure = stream.readBoolean();
        boolean httpOnly = stream.readBoolean();
        boolean hostOnly = stream.readBoolean();
        boolean persistent = stream.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder.name(name);
        builder.value(value);
        builder.expiresAt(expiresAt);
        if (hostOnly)
            builder.hostOnlyDomain(domain);
        else
            builder.domain(domain);
        builder.path(path);
        if (secure)
            builder.secure();
        if (httpOnly)
            builder.httpOnly();
        clientCookies = builder.build();
    }

    /**
     * The field order here is the stored format: reordering or adding fields makes existing
     * entries unreadable by readObject.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(cookies.name());
        stream.writeObject(cookies.value());
        stream.writeLong(cookies.expiresAt());
        stream.writeObject(cookies.domain());
        stream.writeObject(cookies.path());
        stream.writeBoolean(cookies.secure());
        stream.writeBoolean(cookies.httpOnly());
        stream.writeBoolean(cookies.hostOnly());
        stream.writeBoolean(cookies.persistent());
    }

    /**
     * The rebuilt cookie exists only on a deserialized instance. A freshly constructed wrapper
     * returns the cookie it was given.
     */
    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null)
            bestCookies = clientCookies;
        return bestCookies;
    }
}
