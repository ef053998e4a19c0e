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
    public final List<InetAddress> lookup(String str) throws UnknownHostException {
        // A null host is rejected up front with the same exception type a failed lookup throws.
        if (str != null) {
            try {
                InetAddress[] allByName = InetAddress.getAllByName(str);
                List newArrayList = ObjectFactory.newArrayList();
                for (InetAddress inetAddress : allByName) {
                    // IPv6 results pass through unchanged, and the order of results is kept.
                    if (!(inetAddress instanceof Inet6Address)) {
                        // Map the IPv4 address into an IPv4-mapped IPv6 address (::ffff:a.b.c.d).
                        byte[] bArr = new byte[16];
                        bArr[10] = -1;
                        bArr[11] = -1;
                        byte[] address = inetAddress.getAddress();
                        System.arraycopy(address, 0, bArr, 12, 4);
                        inetAddress = Inet6Address.getByAddress((String) null, bArr, 0);
                    }
                    newArrayList.add(inetAddress);
                }
                return newArrayList;
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException(CommonUtils.concat("Broken system behaviour for dns lookup of ", str, ObjectFactory.newStringBuilder()));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } else {
            throw new UnknownHostException("hostname == null");
        }
    }
}
