/*
 * Immutable pair of carrier details and the radio type name, such as "LTE" or "unknown", built by
 * DeviceInfo.collectInfo.
 */
package com.seltatia.deviceinfo.model;

public class TelephonyInfo {

    public final CarrierInfo carrier;
    public final String radio;


    public TelephonyInfo(CarrierInfo carrier, String radio) {
        this.carrier = carrier;
        this.radio = radio;
    }

    @Override
    public String toString() {
        return "Telephony{" +
          "carrier=" + carrier +
          ", radio='" + radio + '\'' +
          '}';
    }
}
