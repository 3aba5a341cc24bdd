// Stand-in for the MSA device-identifier (OAID) SDK (closed): the listener InitSdk answers.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
