// Stand-in for the MSA device-identifier (OAID) SDK (closed): the ids handed to IIdentifierListener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
