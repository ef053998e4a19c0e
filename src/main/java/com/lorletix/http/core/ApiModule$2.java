package com.lorletix.http.core;

import app.core.CommonUtils;
import app.core.ObjectFactory;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class ApiModule$2 implements Dns {
    @Override
    public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null host is rejected up front with the same exception type a failed lookup throws.
        if (hostname != null) {
            try {
                InetAddress[] addresses = InetAddress.getAllByName(hostname);
                List<InetAddress> results = ObjectFactory.newArrayList();
                for (InetAddress inetAddress : addresses) {
                    // IPv6 results pass through unchanged, and the order of results is kept.
                    if (!(inetAddress instanceof Inet6Address)) {
                        // Map the IPv4 address into an IPv4-mapped IPv6 address (::ffff:a.b.c.d).
                        byte[] mapped = new byte[16];
                        mapped[10] = -1;
                        mapped[11] = -1;
                        byte[] address = inetAddress.getAddress();
                        System.arraycopy(address, 0, mapped, 12, 4);
                        inetAddress = Inet6Address.getByAddress(null, mapped, 0);
                    }
                    results.add(inetAddress);
                }
                return results;
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException(CommonUtils.concat("Broken system behaviour for dns lookup of ", hostname, ObjectFactory.newStringBuilder()));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } else {
            throw new UnknownHostException("hostname == null");
        }
    }
}
